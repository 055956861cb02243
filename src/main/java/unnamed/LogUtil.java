package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.base.library.common.app.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: writes to logcat while the app is in debug mode, and, for the calls that ask for it,
 * appends the line to a daily file under the app's log folder. Also holds the short toast and
 * alert helpers that the screens call through it.
 */
public class LogUtil {
    public static final String LOG_DIR_NAME = "logs";

    private static final String TAG_PREFIX = "ixmeno_";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String buildTag(Class<?> cls) {
        return TAG_PREFIX + cls.getSimpleName();
    }

    public static String makeLogTag(Class<?> cls) {
        return buildTag(cls);
    }

    public static boolean isDebug() {
        return BaseApplication.getIsDebug();
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, Object msg) {
        debug(tag, String.valueOf(msg));
    }

    public static void printf(String tag, String msg) {
        debug(tag, msg);
    }

    public static void dump(String msg) {
        debug(TAG_PREFIX + "dump", msg);
    }

    public static void printArgs(String msg) {
        debug(TAG_PREFIX + "args", msg);
    }

    /**
     * Logs at debug level; with saveToFile the line is also appended to today's log file.
     */
    public static void debugLog(String tag, String msg, boolean saveToFile) {
        debug(tag, msg);
        if (saveToFile) {
            writeToFile("D", tag, msg);
        }
    }

    public static void infoLog(String tag, String msg, boolean saveToFile) {
        info(tag, msg);
        if (saveToFile) {
            writeToFile("I", tag, msg);
        }
    }

    /**
     * Errors are always logged and always kept in the log file.
     */
    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
        writeToFile("E", tag, msg + (e != null ? " : " + Log.getStackTraceString(e) : ""));
    }

    /**
     * The log folder, created if missing; null before the application context is set.
     */
    public static File createLogDir() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes every saved log file; the folder stays.
     */
    public static void clearLogs() {
        File dir = createLogDir();
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public static synchronized void writeToFile(String level, String tag, String msg) {
        File dir = createLogDir();
        if (dir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(now);
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, "log_" + day + ".txt"), true);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG_PREFIX + "LogUtil", "write log failed: " + e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Hands a dialog button click on to the caller's view listener; the dialog closes itself.
     */
    private static class ButtonClick implements DialogInterface.OnClickListener {
        private final View.OnClickListener listener;

        ButtonClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onClick(null);
            }
        }
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void t(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToastOnUiThread(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg);
                }
            });
        }
    }

    /**
     * One-button alert with the default title.
     */
    public static void showAlert(Context context, String msg) {
        showConfirm(context, null, msg, null, null);
    }

    /**
     * Alert dialog. With a cancel listener it has two buttons ("取消" calls cancelListener,
     * "确定" calls okListener); without one it has only "确定". Each button closes the dialog.
     */
    public static void showConfirm(Context context, String title, String msg,
                                   View.OnClickListener cancelListener, View.OnClickListener okListener) {
        showDialog(context, title, msg, cancelListener != null ? "取消" : null, "确定", cancelListener, okListener);
    }

    /**
     * Alert dialog with given button texts; a null cancel text leaves the cancel button out.
     */
    public static void showDialog(Context context, String title, String msg, String cancelText, String okText,
                                  View.OnClickListener cancelListener, View.OnClickListener okListener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "提示" : title)
                .setMessage(msg == null ? "" : msg)
                .setCancelable(false)
                .setPositiveButton(okText, new ButtonClick(okListener));
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new ButtonClick(cancelListener));
        }
        builder.show();
    }
}
