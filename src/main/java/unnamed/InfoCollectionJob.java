package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * A job that collects one kind of client information and sends it as an event. sampling is the
 * job's sampling setting from the push configuration.
 */
public abstract class InfoCollectionJob extends PrefsStore.Callback {
    public final Context context;
    public final int sampling;

    public InfoCollectionJob(Context context, int sampling) {
        this.context = context;
        this.sampling = sampling;
    }

    public abstract com.xiaomi.push.hs getCollectionType();

    /** The collected information, or null when there is none. */
    public abstract String collectInfo();

    @Override
    public void run() {
        String info = collectInfo();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        com.xiaomi.push.hy event = new com.xiaomi.push.hy();
        event.a(info);
        event.a(System.currentTimeMillis());
        event.a(getCollectionType());
        PushEventUploader.upload(context, event);
    }
}
