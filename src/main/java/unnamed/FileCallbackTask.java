/*
 * Runs the supplied Runnable, if one was given, when the base file task reports that it has
 * finished; the base class always receives null as its third argument.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class FileCallbackTask extends BaseFileTask {

    public final Runnable callback;

    public FileCallbackTask(Context context, File file, Runnable callback) {
        super(context, file, null);
        this.callback = callback;
    }

    @Override
    public void onFinished(Context context) {
        if (callback != null) {
            callback.run();
        }
    }

}
