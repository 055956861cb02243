package unnamed;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * The phone makers' push channels of this app, each as the PushAction that registers with it. A
 * channel is there once PushMessageHelper could build its action.
 */
public class PushManagerRegistry {

    private static PushManagerRegistry instance;

    private final Context context;
    private final Map<com.xiaomi.mipush.sdk.e, PushAction> actions = new EnumMap<>(com.xiaomi.mipush.sdk.e.class);

    private PushManagerRegistry(Context context) {
        this.context = context;
    }

    public static synchronized PushManagerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new PushManagerRegistry(context.getApplicationContext());
        }
        return instance;
    }

    /** The channel's action, or null when the app has none for it. */
    public synchronized PushAction getPushAction(com.xiaomi.mipush.sdk.e channel) {
        PushAction action = actions.get(channel);
        if (action == null) {
            action = PushMessageHelper.getAction(context, channel);
            if (action != null) {
                actions.put(channel, action);
            }
        }
        return action;
    }
}
