package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.base.library.common.app.BaseApplication;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Files of the app's caches: sizes, clearing, and opening a local file in another app.
 */
public class FileUtil {
    public static final String TAG = LogUtil.buildTag(FileUtil.class);

    /**
     * Deletes what is in the folder (or the file); with deleteThisPath the folder itself too.
     */
    public static void delete(String path, boolean deleteThisPath) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteFile(new File(path), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, true);
                }
            }
        }
        if (deleteThis || !file.isDirectory()) {
            file.delete();
        }
    }

    public static void deleteDirectory(String path, boolean deleteThisPath) throws IOException {
        delete(path, deleteThisPath);
    }

    public static void deleteDirectory(String path) {
        delete(path, true);
    }

    public static void deleteFiles(String path, boolean deleteThisPath) {
        delete(path, deleteThisPath);
    }

    public static void deleteFolderFiles(String path, boolean deleteThisPath) {
        delete(path, deleteThisPath);
    }

    public static void deleteFolder(String path, boolean deleteThisPath) {
        delete(path, deleteThisPath);
    }

    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static String getFileSize(String path) {
        return TextUtils.isEmpty(path) ? formatSize(0) : formatSize(getSize(new File(path)));
    }

    public static String getFileSize(File file) {
        return formatSize(getSize(file));
    }

    public static String getFolderSize(String path) {
        return getFileSize(path);
    }

    public static String getFormatFolderSize(String path) {
        return getFileSize(path);
    }

    public static String getDirectorySize(String path) {
        return getFileSize(path);
    }

    /**
     * Bytes as "0B", "12.0KB", "3.4MB", "1.2GB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.1fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.1fGB", mb / 1024d);
    }

    public static void ensureFileExists(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        file.createNewFile();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * MIME type of a file from its extension; null when the type is not known.
     */
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /**
     * A view intent for a local file (a path or a file:// / content:// uri); null when the file
     * type is not known or the file cannot be shared with another app.
     */
    public static Intent getOpenFileIntent(String path) {
        String mime = getMimeType(path);
        if (mime == null) {
            return null;
        }
        Uri uri;
        if (path.startsWith("content://")) {
            uri = Uri.parse(path);
        } else {
            String filePath = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
            Context context = BaseApplication.getContext();
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
            } catch (RuntimeException e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return null;
                }
                uri = Uri.fromFile(new File(filePath));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mime);
        return intent;
    }

    public static Intent getFileIntent(String path) {
        return getOpenFileIntent(path);
    }

    public static Intent openFileIntent(String path) {
        return getOpenFileIntent(path);
    }

    /**
     * Opens the file in an app that shows its type, or says that none does.
     */
    public static void openFile(Context context, String path) {
        Intent intent = getOpenFileIntent(path);
        if (intent == null) {
            LogUtil.showToast(context, "无法打开该类型的文件");
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.showToast(context, "没有可以打开该文件的应用");
        }
    }
}
