/*
 * Dismisses timed records when their time runs out. scheduleTimeout posts a delayed message
 * carrying the record to a main-looper handler. When it arrives, handleTimeout checks under the
 * lock that the record is still current or next, then calls its callback's onDismiss. Pause and
 * resume cancel and re-post that message for the current record.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    static final int LONG_DURATION_MS = 2750;

    static final int SHORT_DURATION_MS = 1500;

    private static final int MSG_TIMEOUT = 0;

    public static SnackbarManager snackbarManager;
    public final Object lock;
    public final Handler handler;
    public TimeoutRecord current;

    public TimeoutRecord next;

    public SnackbarManager() {
        this.lock = new Object();
        // Only messages whose what equals MSG_TIMEOUT are handled; any other is passed on by
        // returning false.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what != 0) {
                    return false;
                }
                SnackbarManager.this.handleTimeout((TimeoutRecord) message.obj);
                return true;
            }
        });
    }

    public static SnackbarManager getInstance() {
        if (snackbarManager == null) {
            snackbarManager = new SnackbarManager();
        }
        return snackbarManager;
    }

    /**
     * Uses the record as the message token to drop any still-queued timeout before notifying; if
     * the callback was garbage collected, it does neither and returns false.
     */
    public final boolean dispatchDismiss(TimeoutRecord record, int event) {
        Callback callback = record.callbackRef.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.onDismiss(event);
            return true;
        }
        return false;
    }

    public final boolean isCurrent(Callback cb) {
        return current != null && current.matches(cb);
    }

    public void handleTimeout(TimeoutRecord record) {
        synchronized (lock) {
            if (current == record || next == record) {
                // 2: dismissed because of the timeout
                dispatchDismiss(record, 2);
            }
        }
    }

    public void pauseTimeout(Callback cb) {
        synchronized (lock) {
            // A second pause is ignored because the flag is already set.
            if (isCurrent(cb) && !current.paused) {
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(Callback cb) {
        synchronized (lock) {
            if (isCurrent(cb) && current.paused) {
                current.paused = false;
                // The full duration is scheduled again, not the time that was left when paused.
                scheduleTimeout(current);
            }
        }
    }

    public final void scheduleTimeout(TimeoutRecord r) {
        // -2 never times out
        if (r.duration == -2) {
            return;
        }
        // Worked cases: duration 4000 waits 4000 ms, -1 waits 1500 ms, and 0 or any negative other
        // than -1 and -2 waits 2750 ms.
        int durationMs = LONG_DURATION_MS;
        if (r.duration > 0) {
            durationMs = r.duration;
        } else if (r.duration == -1) {
            durationMs = SHORT_DURATION_MS;
        }
        // Clearing first keeps at most one pending timeout per record.
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, r), durationMs);
    }

    public interface Callback {

        void onDismiss(int i);
    }

    public static class TimeoutRecord {
        public WeakReference<Callback> callbackRef;
        public int duration;
        public boolean paused;

        public boolean matches(Callback callback) {
            // Compares by identity with the weakly held callback, so a null argument or a
            // collected callback never matches.
            return callback != null && callbackRef.get() == callback;
        }
    }
}
