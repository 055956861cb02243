/*
 * Task "22" that stamps the held message with a fresh id from PushIds.generate and sends it as
 * hq.Notification through the application-context MessengerClient; a null message sends nothing.
 */
package unnamed;

import android.content.Context;

public class PushNotifyJob extends PrefsStore.Callback {
    public final com.xiaomi.push.ip message;
    public final Context context;

    public PushNotifyJob(com.xiaomi.push.ip message, Context context) {
        this.message = message;
        this.context = context;
    }

    @Override
    public String getTaskId() {
        return "22";
    }

    @Override
    public void run() {
        com.xiaomi.push.ip pushMessage = this.message;
        if (pushMessage != null) {
            // The id is set on the message before the send, so the message that goes out carries
            // the new id.
            pushMessage.a(PushIds.generate());
            MessengerClient.getInstance(this.context.getApplicationContext()).sendMessage(this.message, com.xiaomi.push.hq.Notification, true, null, true);
        }
    }
}
