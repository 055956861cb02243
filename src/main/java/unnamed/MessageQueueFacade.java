package unnamed;

import android.os.Looper;
import android.os.Message;

/**
 * The calls of a {@link android.os.Handler} that the clock's users make.
 */
public interface MessageQueueFacade {

    Message obtainMessage(int what, int arg1, int arg2, Object obj);

    Message obtainMessage(int what, Object obj);

    Message obtainMessage(int what, int arg1, int arg2);

    boolean sendEmptyMessage(int what);

    boolean sendEmptyMessageAtTime(int what, long uptimeMillis);

    void removeMessages(int what);

    Looper getLooper();
}
