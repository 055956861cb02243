package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone makers' push channels the app has, by kind. A kind the device has no channel for
 * gives null.
 */
public class AssemblePushManager {
    private static volatile AssemblePushManager instance;
    private final Map<com.xiaomi.mipush.sdk.e, PushAction> pushes = new ConcurrentHashMap<>();

    private AssemblePushManager() {
    }

    public static AssemblePushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AssemblePushManager.class) {
                if (instance == null) {
                    instance = new AssemblePushManager();
                }
            }
        }
        return instance;
    }

    /** Adds the channel of one kind. */
    public void addAssemblePush(com.xiaomi.mipush.sdk.e kind, PushAction push) {
        pushes.put(kind, push);
    }

    public PushAction getAssemblePush(com.xiaomi.mipush.sdk.e kind) {
        return pushes.get(kind);
    }
}
