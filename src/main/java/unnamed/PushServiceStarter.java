/*
 * Runnable that keeps a Context and, when run, passes it to the push SDK's MessageHandleService.a.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.mipush.sdk.MessageHandleService;

public class PushServiceStarter implements Runnable {

	public final Context context;

	public PushServiceStarter(Context context) {
		this.context = context;
	}
	@Override
	public void run() {
		MessageHandleService.a(context);
	}

}
