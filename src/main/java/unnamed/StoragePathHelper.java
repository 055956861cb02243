/*
 * Builds and creates an app-private directory under filesDir named by subSysCode and an optional
 * param, and stores that path, with the app name appended, in UserSession as the root path. The
 * static getters then resolve subdirectories under that stored root, creating them when missing.
 */
package unnamed;

import android.text.TextUtils;

import com.base.library.common.app.BaseApplication;

import java.io.File;

/**
 * Function        : 文件存储路径帮助工具类
 */
public class StoragePathHelper {
    public static final String TAG = LogUtil.buildTag(StoragePathHelper.class);

    public StoragePathHelper(String subSysCode, String param) {
        initPath(subSysCode, param);
    }

    public static String getDirectory(String param) {
        File destDir = new File(getRootPath());

        // An empty param returns the root with a trailing slash and creates nothing; a null param
        // throws on length().
        if (param.length() == 0) {
            return destDir.getPath() + "/";
        }

        destDir = new File(destDir, param);

        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        return destDir.getPath() + "/";
    }

    public static String getStorageDir(String param) {
        return getDirectory(param);
    }

    public static String getDir(String param) {
        return getDirectory(param);
    }

    public final void initPath(String subSysCode, String param) {
        String tmpPath = BaseApplication.getContext().getFilesDir().getPath()
                + File.separator + subSysCode;

        if (!TextUtils.isEmpty(param)) {
            tmpPath += File.separator + param;
        }

        File tmpDir = new File(tmpPath);

        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        UserSession.getInstance().setEnvLocalPath(
                tmpPath + BaseApplication.getAppName());

        LogUtil.info("pathlog", "tmpPath:" + tmpPath);
    }

    public static String getRootPath() {
        return UserSession.getInstance().getEnvLocalPath();
    }
}
