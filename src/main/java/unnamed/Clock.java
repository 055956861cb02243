package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * A clock whose readings can be taken and which can create handlers for a looper.
 */
public interface Clock {

    /**
     * One shared instance for every user of the interface.
     */
    Clock DEFAULT = new SystemTimeSource();

    long currentTimeMillis();

    long nanoTime();

    MessageQueueFacade createHandler(Looper looper, @Nullable Handler.Callback callback);

}
