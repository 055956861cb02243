package unnamed;

/**
 * Stand-in for the push SDK's collector of app data: a collection run is noted with its time in
 * the push log; nothing is gathered or sent.
 */
public class AppDataCollector {

    /** When the last collection ran, 0 before the first. */
    public long lastCollectTime;

    public static void collectNow(AppDataCollector collector) {
        synchronized (collector) {
            collector.lastCollectTime = System.currentTimeMillis();
        }
        LogUtil2.info("app data collected at " + collector.lastCollectTime);
    }
}
