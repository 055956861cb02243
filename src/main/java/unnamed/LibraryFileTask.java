package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads one native library for FileTaskHelper. It first asks the system loader by name; when that
 * fails it loads the mapped file ("libfoo.so") from the app's private directory named dir, then
 * from the app's native library directory.
 */
public class LibraryFileTask {
    public final FileTaskHelper.StorageProvider provider = new NativeLibraryLoader();

    /**
     * Without a callback a failure is thrown to the caller; with one it goes to onError.
     */
    public void execute(Context context, String name, String dir, FileTaskHelper.ResultCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        try {
            load(context, name, dir);
        } catch (UnsatisfiedLinkError | RuntimeException e) {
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

    public void load(Context context, String name, String dir) {
        String fileName = provider.getPath(name);
        try {
            provider.onStart(provider.getDir(fileName));
            return;
        } catch (UnsatisfiedLinkError e) {
            File file = null;
            if (!TextUtils.isEmpty(dir)) {
                file = new File(context.getDir(dir, Context.MODE_PRIVATE), fileName);
            }
            if ((file == null || !file.isFile()) && context.getApplicationInfo().nativeLibraryDir != null) {
                file = new File(context.getApplicationInfo().nativeLibraryDir, fileName);
            }
            if (file == null || !file.isFile()) {
                throw e;
            }
            provider.onFinish(file.getAbsolutePath());
        }
    }
}
