package com.prilemex.openim.huanxin.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders for chat media: {app files}/{app name}/[{app key}/]image, voice, video and file.
 */
public class PathUtil {

    private static PathUtil instance;

    private File imagePath;
    private File voicePath;
    private File videoPath;
    private File filePath;

    private PathUtil() {
    }

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /**
     * Creates the folders. {@code appKey} may be null; {@code appName} names the app's own folder.
     */
    public void initDirs(String appKey, String appName, Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File base = new File(root, appName == null || appName.isEmpty() ? context.getPackageName() : appName);
        if (appKey != null && !appKey.isEmpty()) {
            base = new File(base, appKey);
        }
        imagePath = makeDir(base, "image");
        voicePath = makeDir(base, "voice");
        videoPath = makeDir(base, "video");
        filePath = makeDir(base, "file");
    }

    private static File makeDir(File base, String name) {
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }

    public File getVideoPath() {
        return videoPath;
    }

    public File getFilePath() {
        return filePath;
    }
}
