/*
 * Keeps a registry of scheduled pools and, when enabled through system properties, one shared
 * background pool that removes cancelled tasks from each registered pool every purgePeriodSeconds.
 * The static block reads the settings once and starts the purge pool, so property changes made
 * later in the process have no effect. newScheduledExecutor creates a one-thread pool and
 * registers it; PurgeTask walks the registry and drops pools that have shut down.
 */
package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledExecutors {

    /**
     * Holds the single purge pool once started; null until then, and always null when purging is
     * off.
     */
    public static final AtomicReference<ScheduledExecutorService> purgeService = new AtomicReference<ScheduledExecutorService>();

    /**
     * Used as a concurrent set: only the keys matter, and the value is the same executor.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> registeredExecutors =
            new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();

    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        Properties pr = System.getProperties();
        PurgeConfig p = new PurgeConfig();
        p.load(pr);

        purgeEnabled = p.purgeEnabled;
        purgePeriodSeconds = p.purgePeriodSeconds;

        // Runs after both settings are assigned, because the purge task is scheduled with
        // purgePeriodSeconds.
        startPurgeIfEnabled();
    }

    /**
     * Creates a ScheduledExecutorService instance with the given ThreadFactory.
     * @param factory the ThreadFactory instance to use
     * @return the newly created ScheduledExecutorService
     */
    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);
        registerExecutor(purgeEnabled, exec);
        return exec;
    }

    public static void registerExecutor(boolean purgeEnabled, ScheduledExecutorService exec) {
        // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so pools from
        // newScheduledExecutor are registered whenever purging is on.
        if (purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor)exec;
            registeredExecutors.put(e, exec);
        }
    }

    public static void startPurgeThread(boolean purgeEnabled) {
        if (purgeEnabled) {
            for (;;) {
                ScheduledExecutorService curr = purgeService.get();
                if (curr != null) {
                    return;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                // curr is null here, so this succeeds only if no other thread installed a pool
                // first; the period must be positive, since scheduleAtFixedRate rejects zero or
                // negative periods.
                if (purgeService.compareAndSet(curr, next)) {
                    next.scheduleAtFixedRate(new PurgeTask(),
                            purgePeriodSeconds,
                            purgePeriodSeconds,
                            TimeUnit.SECONDS);
                    return;
                } else {
                    // Another thread won the race: discard this pool and loop, where the non-null
                    // check returns.
                    next.shutdownNow();
                }
            }
        }
    }

    public static void startPurgeIfEnabled() {
        startPurgeThread(purgeEnabled);
    }

    /**
     * Holds the two configuration values for purging scheduled executors.
     */
    public static final class PurgeConfig {

        public boolean purgeEnabled;

        public int purgePeriodSeconds;

        public void load(Properties properties) {
            // A missing key means purging is on; any value other than "true", ignoring case, turns
            // it off.
            if (properties.containsKey("rx2.purge-enabled")) {
                purgeEnabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            } else {
                purgeEnabled = true;
            }

            // The period is parsed only when purging is on; a missing or non-numeric value, such
            // as "abc", gives 1 second.
            if (purgeEnabled && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    purgePeriodSeconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                } catch (NumberFormatException ex) {
                    purgePeriodSeconds = 1;
                }
            } else {
                purgePeriodSeconds = 1;
            }
        }
    }

    /**
     * Runnable that periodically purges the registered executors.
     */
    public static final class PurgeTask implements Runnable {

        @Override
        public void run() {
            // Copies the keys first so removals below cannot affect the loop.
            List<ScheduledThreadPoolExecutor> list = new ArrayList<ScheduledThreadPoolExecutor>(registeredExecutors.keySet());

            for (ScheduledThreadPoolExecutor e : list) {
                // Shut-down pools are dropped for good; live ones have cancelled tasks cleared
                // from their queues.
                if (e.isShutdown()) {
                    registeredExecutors.remove(e);
                } else {
                    e.purge();
                }
            }
        }

    }
}
