package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The directory where the push module keeps its files.
 */
public class StorageHelper {
    /** Makes the push directory under the app's files; does nothing without a context. */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "push");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
