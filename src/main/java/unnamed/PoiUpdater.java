package unnamed;

import android.os.SystemClock;

/**
 * Tells when the points shown over the AR preview were last refreshed.
 */
public enum PoiUpdater {
    INSTANCE;

    /** Uptime in milliseconds of the last update, 0 before the first. */
    public volatile long lastUpdate;

    public void update() {
        lastUpdate = SystemClock.uptimeMillis();
    }
}
