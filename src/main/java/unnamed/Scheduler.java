/*
 * Chooses where event delivery runs: LooperScheduler is tied to a given Looper, tells whether the
 * caller runs on that looper's thread, and creates an AsyncPoster for it with the value 10.
 */
package unnamed;

import android.os.Looper;

public interface Scheduler {
    boolean isOnLooperThread();

    Worker createWorker(EventBus2 eventBus);

    class LooperScheduler implements Scheduler {

        public final Looper looper;

        public LooperScheduler(Looper mainLooper) {
            this.looper = mainLooper;
        }

        @Override
        public boolean isOnLooperThread() {
            // Looper.myLooper() is null on a thread without a looper, so such threads report false
            // unless looper itself is null.
            return looper == Looper.myLooper();
        }

        @Override
        public Worker createWorker(EventBus2 eventBus) {
            return new AsyncPoster(eventBus, looper, 10);
        }
    }

}
