/*
 * Abstract activity base that adds only a log tag built from its class; onCreate just defers to
 * the toolbar parent.
 */
package unnamed;

import android.os.Bundle;

public abstract class BaseLogActivity extends BaseToolbarActivity {
	@SuppressWarnings("unused")
	private static final String LOGTAG = LogUtil.buildTag(BaseLogActivity.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
