package unnamed;

import android.os.SystemClock;

/**
 * Measures running time. start() after stop() begins again from zero; start() after pause()
 * goes on from where it paused.
 */
public class Stopwatch {

    private long accumulatedMillis = 0;
    private long startedAt = 0;
    private boolean running = false;
    private boolean paused = false;

    public void start() {
        if (running) {
            return;
        }
        if (!paused) {
            accumulatedMillis = 0;
        }
        startedAt = SystemClock.elapsedRealtime();
        running = true;
        paused = false;
    }

    public void pause() {
        if (running) {
            accumulatedMillis += SystemClock.elapsedRealtime() - startedAt;
            running = false;
            paused = true;
        }
    }

    public void stop() {
        if (running) {
            accumulatedMillis += SystemClock.elapsedRealtime() - startedAt;
        }
        running = false;
        paused = false;
    }

    public boolean isRunning() {
        return running;
    }

    public long getElapsedMillis() {
        if (running) {
            return accumulatedMillis + SystemClock.elapsedRealtime() - startedAt;
        }
        return accumulatedMillis;
    }

    public long elapsedMillis() {
        return getElapsedMillis();
    }
}
