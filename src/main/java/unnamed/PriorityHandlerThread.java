/*
 * HandlerThread that applies the given Android thread priority to itself when it starts, before
 * its looper loop runs.
 */
package unnamed;

import android.os.HandlerThread;

public final class PriorityHandlerThread extends HandlerThread {
    public final int priority;

    public PriorityHandlerThread(String name, int priority) {
        super(name);
        this.priority = priority;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
