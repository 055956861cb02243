package unnamed;

import android.content.Context;

import com.xiaomi.push.hy;

/**
 * Sends a client event to the push server. The push channel is a vendor service that this build
 * has no connection to, so each event is written to the push log instead.
 */
public class PushEventUploader {
    public static void upload(Context context, hy event) {
        Log2.info("event of " + context.getPackageName() + ": " + event);
    }
}
