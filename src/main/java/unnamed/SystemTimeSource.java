/*
 * Supplies the Clock from Android's system clocks and wraps a Handler on the given looper as a
 * message queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * 默认系统时钟
 */
public final class SystemTimeSource implements Clock {
    @Override
    public long currentTimeMillis() {
        // Elapsed realtime counts from boot, including deep sleep, so it is not wall-clock time.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long nanoTime() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public MessageQueueFacade createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new HandlerMessageQueue(new Handler(looper, callback));
    }
}
