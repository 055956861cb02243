package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;

/**
 * The page where an operation's content is changed: the "url" of the host's intent. Its links go
 * through the scheme dispatcher; the host's done button closes it with RESULT_OK, so the caller
 * reloads.
 */
public class OperationReplayFragment extends WebFragmentBase implements Submittable {
    public static final String TAG = LogUtil.buildTag(OperationReplayFragment.class);

    @Override
    public String getWebUrl() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra("url");
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {
        LogUtil.debug(TAG, "shouldOverrideUrl " + params.toString());
        SchemeDispatcher.dispatchScheme(getActivity(), params, null);
    }

    @Override
    public void doSubmit() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
