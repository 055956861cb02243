/*
 * Runnable that calls AppDataCollector.collectNow with the collector it was given.
 */
package unnamed;

public class NotifyRunnable implements Runnable {

    public final AppDataCollector agent;

    public NotifyRunnable(AppDataCollector agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        AppDataCollector.collectNow(agent);
    }
}
