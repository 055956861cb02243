/*
 * Maps the application name reported by BaseApplication to login screen drawables, giving one icon
 * and one background for each known name.
 */
package unnamed;

import com.base.library.common.app.BaseApplication;
import com.prilemex.user.R;

public class LoginResourceHelper {
    public static int getLoginIconRes() {
        switch (BaseApplication.getAppName())
        {
            case "bjyzsy":
                return R.drawable.login_icon_bjyzsy;
            case "xinstitute":
                return R.drawable.login_icon_lingyi;
            case "qdsyxx":
                return R.drawable.login_icon_qdsyxx;
            // Any name not matched above, including an unexpected one, falls back to the yuschool
            // icon; the background switch below uses the same fallback.
            default:
                return R.drawable.login_icon_yuschool;
        }
    }

    public static int getLoginBgRes() {
        switch (BaseApplication.getAppName())
        {
            case "bjyzsy":
                return R.drawable.login_bg_bjyzsy;
            case "xinstitute":
                return R.drawable.login_bg_lingyi;
            case "qdsyxx":
                return R.drawable.login_bg_qdsyxx;
            default:
                return R.drawable.login_bg_yuschool;
        }
    }
}
