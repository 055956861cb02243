/*
 * Keeps one process-wide holder of the app's cache directory, creating the directory if it does
 * not exist yet.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheDirHolder {
    public static CacheDirHolder instance;
    public File cacheDir;

    public CacheDirHolder(Context context) {
        cacheDir = context.getCacheDir();
        //缓存目录不存在，创建它
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 获取单例
     *
     * @return CacheDirHolder实例
     */
    public static CacheDirHolder getInstance(Context context) {
        // The Context is used only on the first call; later calls return the stored instance
        // whatever context they pass.
        if (instance == null) {
            instance = new CacheDirHolder(context);
        }
        return instance;
    }
}
