/*
 * Pausable stopwatch in microseconds, built on SystemClock.elapsedRealtime() scaled by 1000. While
 * running, the reading is now minus startMark. stop() freezes it into stoppedElapsed, and start()
 * or setElapsed() rebases startMark so counting resumes from the frozen value.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimer implements TimeProvider {

    public long stoppedElapsed;
    public long startMark;
    public boolean running;

    public void setElapsed(long elapsed) {
        this.startMark = elapsedSince(this.stoppedElapsed = elapsed);
    }

    public void start() {
        if (!running) {
            running = true;
            startMark = elapsedSince(stoppedElapsed);
        }
    }

    public void stop() {
        if (running) {
            running = false;
            stoppedElapsed = elapsedSince(startMark);
        }
    }

    @Override
    public long getTimestamp() {
        return running ? elapsedSince(startMark) : stoppedElapsed;
    }

    public final long elapsedSince(long elapsed) {
        return SystemClock.elapsedRealtime() * 1000 - elapsed;
    }
}
