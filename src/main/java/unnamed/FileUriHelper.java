/*
 * Turns a file path into a Uri, using FileProvider from Android N onward and a plain file Uri on
 * older versions.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {
    public static Uri getFileUri(Context context, String path) {
        Uri uri ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.info("devtag", "id " + context.getPackageName());
            // The authority is the package name plus .fileprovider, so the app must declare a
            // FileProvider with exactly that authority that covers this path.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        return uri;
    }
}
