/*
 * Pulls the real push token out of a "~"-separated string and, if one is found, registers it and
 * then completes registration. Empty input is ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PushTokenRunnable implements Runnable {

    private final String token;
    private final Context context;
    /**
     * Passed through unchanged to PushRegistrar.registerToken.
     */
    private final com.xiaomi.mipush.sdk.e pushCallback;

    public PushTokenRunnable(String token, Context context, com.xiaomi.mipush.sdk.e pushCallback) {
        this.token = token;
        this.context = context;
        this.pushCallback = pushCallback;
    }

    @Override
    public void run() {
        // A null or empty token does nothing.
        if (!TextUtils.isEmpty(token)) {
            // 格式为以 "~" 分隔的字段，其中一项为 "token:<值>"
            String[] ts = token.split("~");
            String realToken = "";
            for (String s : ts) {
                if (!TextUtils.isEmpty(s) && s.startsWith("token:")) {
                    // Takes everything after the first colon, so "a~token:xyz~b" yields "xyz";
                    // only the first matching field is used.
                    realToken = s.substring(s.indexOf(":") + 1);
                    break;
                }
            }
            if (!TextUtils.isEmpty(realToken)) {
                // 获取 token
                LogUtil2.info("ASSEMBLE_PUSH : receive correct token");
                PushRegistrar.registerToken(context, pushCallback, realToken);
                // Registration is finished only after the token was registered.
                PushRegistrar.finishRegistration(context);
            } else {
                LogUtil2.info("ASSEMBLE_PUSH : receive incorrect token");
            }
        }
    }
}
