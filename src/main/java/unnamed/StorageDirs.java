/*
 * Returns a named subdirectory under app-specific external storage when it is mounted, or under
 * the internal files directory otherwise. The directory is created if it is missing.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {
    public static String VIDEO_DIRECTORY = "video";

    /**
     * 优先找到SdCard，找不到在找内置存储，分别创建对应的资源下载目录
     */
    public static File getExternalDir(Context context, String resData) {
        String rootPathDir = "";
        // 判断SdCard是否存在并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Passing VIDEO_DIRECTORY as resData gives the "video" folder under the app's external
            // files area.
            rootPathDir = context.getExternalFilesDir(resData).getAbsolutePath();
        } else {
            rootPathDir = context.getFilesDir().getAbsolutePath() + File.separator + resData;
        }
        File file = new File(rootPathDir);
        if (file.exists() == false) {
            file.mkdirs();
        }
        return file;
    }
}
