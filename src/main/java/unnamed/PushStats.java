package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts of a push service's connection events.
 */
public class PushStats {
    private static final Map<XMPushService, PushStats> STATS = new WeakHashMap<>();
    private final AtomicInteger pingTimeouts = new AtomicInteger();

    public static synchronized PushStats get(XMPushService service) {
        PushStats stats = STATS.get(service);
        if (stats == null) {
            stats = new PushStats();
            STATS.put(service, stats);
        }
        return stats;
    }

    public void onPingTimeout() {
        LogUtil2.log("ping timeout #" + pingTimeouts.incrementAndGet());
    }
}
