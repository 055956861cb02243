package unnamed;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.base.library.common.app.BaseApplication;

/**
 * Runs a stored activity callback (ActiveCallbackInfo) by its kind: call a number, download a
 * file, open a screen of this app by class name, open a web page or start another app by its
 * package. The data is the number, the URL, the class name or the package name.
 */
public class CallbackHandler {

    public static void callPhone(String phone) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void downloadFile(String url) {
        Context context = BaseApplication.getContext();
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static void gotoActivity(String className) {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        start(intent);
    }

    public static void gotoWebsite(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void gotoMobileApp(String packageName) {
        Context context = BaseApplication.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(intent);
        }
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }
}
