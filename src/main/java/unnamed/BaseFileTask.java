package unnamed;

import android.content.Context;

import java.io.File;

/**
 * A task on one file. Running it calls onFinished and then tells the callback, if there is one;
 * an exception from onFinished goes to the callback's onError, or to the caller when there is none.
 */
public abstract class BaseFileTask implements Runnable {
    public final Context context;
    public final File file;
    public final FileTaskHelper.ResultCallback callback;

    public BaseFileTask(Context context, File file, FileTaskHelper.ResultCallback callback) {
        this.context = context;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            onFinished(context);
        } catch (RuntimeException e) {
            if (callback == null) {
                throw e;
            }
            callback.onError(e);
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public abstract void onFinished(Context context);
}
