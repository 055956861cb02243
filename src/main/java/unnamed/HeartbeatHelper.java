package unnamed;

import android.app.Activity;

import com.base.library.bean.IllegalArgumentBean;

/**
 * On each service heartbeat, a pad-teaching screen that is in front asks the server whether its
 * class is still open (the same query the screen makes on start); when the server answers with an
 * error code, the message is shown and the screen closes.
 */
public class HeartbeatHelper {

    public static void handleHeartbeat(final Activity activity, boolean isTopActivity, long teachId) {
        if (activity == null || !isTopActivity || activity.isFinishing()) {
            return;
        }
        TeachApi.queryTeachInfo(activity, false, UserSession.getInstance().getToken(), teachId + "",
                new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean result) {
                        if (result != null && result.getCode() != 0 && !activity.isFinishing()) {
                            LogUtil.showToast(activity, result.getMessage());
                            activity.finish();
                        }
                    }
                });
    }
}
