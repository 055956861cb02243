/*
 * Holds a Callback through a weak reference so that the holder does not keep it alive. Each method
 * reads the reference afresh and treats a collected callback as absent: dispatch reports false,
 * and the done checks report true.
 */
package unnamed;

import android.os.Looper;

import java.lang.ref.WeakReference;

public class WeakCallbackHolder {
    public final WeakReference<Callback> ref;

    public WeakCallbackHolder(Callback callback) {
        ref = new WeakReference<>(callback);
    }

    public boolean dispatch(final boolean isPrimary) {
        final Callback callback = ref.get();
        if (callback == null) {
            return false;
        }
        // On the main thread the call runs on a new background thread and true is returned at
        // once, without the callback's own result. On any other thread the callback runs inline
        // and its result is returned.
        if(Looper.myLooper()==Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.dispatch(isPrimary);
                }
            }).start();
            return true;
        } else {
            return callback.dispatch(isPrimary);
        }
    }

    public boolean isPrimaryDone() {
        Callback callback = ref.get();
        return callback == null || callback.isPrimaryDone();
    }

    public boolean isSecondaryDone() {
        Callback callback = ref.get();
        return callback == null || callback.isSecondaryDone();
    }

    public boolean clearIfDone() {
        // Either flag being done clears the reference, after which every dispatch returns false
        // and both done checks return true.
        boolean done = isPrimaryDone() || isSecondaryDone();
        if (done) {
            ref.clear();
        }
        return done;
    }
}
