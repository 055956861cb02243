/*
 * Returns a Uri for a local File, choosing the Uri scheme by API level.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper2 {
    /**
     * 获取 File Uri 对象，在 Android 7.0 的设备上需要使用到 FileProvider
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String processName = UserSession.getInstance().getProcessName(context);
            // The authority is the current process name plus ".fileprovider", so a FileProvider
            // with exactly that authority must be declared, or getUriForFile throws.
            return FileProvider.getUriForFile(context, processName+".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
