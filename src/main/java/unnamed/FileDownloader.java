/*
 * Downloads a file through the system DownloadManager and reports a local path through
 * DownloadCallback once it is available. Each public download method validates its arguments with
 * one toast per failure and resolves downloadDir lazily. If the file already exists under
 * downloadDir, it goes straight to the callback; otherwise it enqueues one request and registers a
 * completion receiver that matches the returned id. isDownloading and downloadReceiver are shared
 * by all three methods, so one download is accepted at a time and only the newest receiver is
 * kept. releaseReceiver drops the previous receiver before each registration, and
 * unregisterReceiver detaches the current one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.library.common.app.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;

public class FileDownloader {

    /**
     * Used for toasts, for looking up DownloadManager, and for registering and unregistering the
     * completion receiver.
     */
    public Context context;
    public DownloadManager downloadManager;
    /**
     * Empty means unresolved: the first download call fills it from getDefaultDownloadPath and
     * later calls reuse it. It is joined to fileName with no separator added, so "/data/dl/" plus
     * "a.pdf" gives "/data/dl/a.pdf".
     */
    public String downloadDir = "";
    /**
     * Holds only the most recently registered completion receiver; null before the first download
     * and after releaseReceiver.
     */
    public BroadcastReceiver downloadReceiver = null;
    /**
     * Single busy flag shared by every download method. It is set before enqueue and cleared by
     * the matching completion broadcast or by a catch block; while true, any new request is
     * refused with a toast rather than queued.
     */
    public Boolean isDownloading = false;

    /**
     * Gets a local file path, either synchronously when the file already exists or later from the
     * receiver's onReceive, which runs on the main thread for a receiver registered without a
     * Handler.
     */
    public interface DownloadCallback {
        void onFileReady(String filePath);
    }

    public FileDownloader(Context context) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

        this.context = context;
        // Fetched once and reused for enqueue, the status query and getUriForDownloadedFile.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Validation runs in this order: empty url, empty fileName, null callback. Each failure shows
     * a toast and returns without touching isDownloading.
     */
    public void downloadToDownloadsWithUri(final String url, final String fileName, final DownloadCallback callback) {

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "下载链接不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            Toast.makeText(context, "文件名不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (callback == null) {
            Toast.makeText(context, "下载任务异常", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(downloadDir)) {
            downloadDir = getDefaultDownloadPath();
        }

        // The existence check looks under downloadDir, while the request below writes fileName
        // into the public Downloads directory.
        String filePath = downloadDir + fileName;
        if (fileExists(filePath)) {
            callback.onFileReady(filePath);
            return;
        }

        // Checked only after the existence test, so an already present file is still delivered
        // while another download is pending.
        if (isDownloading) {
            Toast.makeText(context, "当前下载队列已满，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(context, "资源下载中，请稍候", Toast.LENGTH_SHORT).show();
        // Set before enqueue. Cleared when this download's completion broadcast arrives, or
        // when starting the download fails.
        isDownloading = true;

        try {

            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sampleapp");
            File target = new File(filePath);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            final long downloadId = downloadManager.enqueue(request);

            IntentFilter fileFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The filter matches every DownloadManager completion broadcast. The receiver ignores
            // any id other than the one returned by enqueue.
            releaseReceiver();
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtil.i("devuser", "下载 onReceive");
                    long downloadFileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadFileId != downloadId) {
                        return;
                    }
                    // The flag is cleared for any final status, so a failed download also frees
                    // the slot. Only STATUS_SUCCESSFUL reaches the callback; a failure or an empty
                    // cursor produces neither a callback nor a toast.
                    isDownloading = false;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadFileId);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // resolveFilePath turns the content Uri into a file path. It runs
                            // twice, once for the log and once for the callback, and a scheme it
                            // does not handle yields a null path.
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadFileId);
                            LogUtil.i("devuser", "文件下载的uri " + resolveFilePath(context, uri));
                            isDownloading = false;
                            callback.onFileReady(resolveFilePath(context, uri));
                        }
                    }
                    // Closed whether or not a row was found.
                    cursor.close();
                }
            };
            // Registered after enqueue and stored in downloadReceiver; any receiver from an earlier
            // call was unregistered before this one was created.
            context.registerReceiver(downloadReceiver, fileFilter);

        } catch (Exception e) {

            // Reached if parsing the url, enqueueing or registering throws. The flag is reset so a
            // later call can start again; if registration itself failed, downloadReceiver holds an
            // unregistered receiver that releaseReceiver tolerates.
            e.printStackTrace();
            isDownloading = false;
            Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs the same steps as downloadToDownloadsWithUri; the only difference is that its catch
     * block shows the failure toast before clearing isDownloading.
     */
    public void downloadToDownloads(final String url, final String fileName, final DownloadCallback callback) {

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "下载链接不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            Toast.makeText(context, "文件名不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (callback == null) {
            Toast.makeText(context, "下载任务异常", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(downloadDir)) {
            downloadDir = getDefaultDownloadPath();
        }

        String filePath = downloadDir + fileName;
        if (fileExists(filePath)) {
            callback.onFileReady(filePath);
            return;
        }

        if (isDownloading) {
            Toast.makeText(context, "当前下载队列已满，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(context, "资源下载中，请稍候", Toast.LENGTH_SHORT).show();
        isDownloading = true;

        try {

            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sampleapp");
            File target = new File(filePath);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            final long downloadId = downloadManager.enqueue(request);

            IntentFilter fileFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            releaseReceiver();
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtil.i("devuser", "下载 onReceive");
                    long downloadFileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadFileId != downloadId) {
                        return;
                    }
                    isDownloading = false;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadFileId);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadFileId);
                            LogUtil.i("devuser", "文件下载的uri " + resolveFilePath(context, uri));
                            isDownloading = false;
                            callback.onFileReady(resolveFilePath(context, uri));
                        }
                    }
                    cursor.close();
                }
            };
            context.registerReceiver(downloadReceiver, fileFilter);

        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show();
            isDownloading = false;
        }

    }

    /**
     * 下载图片到相册
     *
     * @param url      下载文件
     * @param fileName 下载后的文件名称
     */
    public void downloadImageToGallery(final String url, final String fileName, final DownloadCallback callback) {

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "下载链接不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            Toast.makeText(context, "文件名不得为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (callback == null) {
            Toast.makeText(context, "下载任务异常", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(downloadDir)) {
            downloadDir = getDefaultDownloadPath();
        }

        String filePath = downloadDir + fileName;
        if (fileExists(filePath)) {
            callback.onFileReady(filePath);
            return;
        }

        if (isDownloading) {
            Toast.makeText(context, "当前下载队列已满，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(context, "资源下载中，请稍候", Toast.LENGTH_SHORT).show();
        isDownloading = true;

        //使用系统DownloadManager下载图片，然后保存到系统相册
        try {
            // appName names the subfolder of the public Pictures directory that receives the
            // download.
            final String appName = BaseApplication.getAppName();

            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
            final File target = new File(directory, fileName);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // Unlike the other two methods, this one gives the destination as a file Uri for
            // target rather than as a public directory plus a name.
            request.setDestinationUri(Uri.fromFile(target));

            final long downloadId = downloadManager.enqueue(request);

            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            releaseReceiver();
            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    long eid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (eid == downloadId) {

                        // No status query is made: the flag is cleared and the MediaStore steps
                        // run for any completion with this id. If target is missing, insertImage
                        // throws FileNotFoundException, which is caught, and the callback below
                        // still runs.
                        isDownloading = false;
                        LogUtil.i("devuser", "保存的路径 " + target.getPath());
                        try {
                            // insertImage adds the image to MediaStore from target's path. After
                            // the scan broadcast, target itself is deleted, so the picture
                            // survives only through the MediaStore entry when the delete succeeds.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), target.getAbsolutePath(), fileName, null);
                            Uri localUri = Uri.fromFile(new File(target.getPath()));
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            //发送广播，进行扫描
                            context.sendBroadcast(localIntent);
                            //发送广播后删除原文件
                            target.delete();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        LogUtil.i("devuser", "路径 " + target.getPath());
                        // The callback gets filePath, built from downloadDir before the download,
                        // not target's path.
                        callback.onFileReady(filePath);
                    }
                }
            };
            context.registerReceiver(downloadReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
            isDownloading = false;
            Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show();
        }
    }


    public final String getDefaultDownloadPath() {

        // The StoragePathHelper instance is built only for its constructor's effect and then
        // discarded; the returned path comes from the static getDirectory call.
        new StoragePathHelper(ApiConstants.appName, "");
        return StoragePathHelper.getDirectory("download");
    }

    /**
     * A content Uri is resolved by querying its DATA column, and a file Uri by taking its path.
     * Any other scheme, or a query returning a null cursor, gives null.
     */
    public String resolveFilePath(Context context, Uri fileUri) {

        String filePath = null;
        if ("content".equalsIgnoreCase(fileUri.getScheme())) {

            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(fileUri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
            filePath = fileUri.getPath();
        }

        return filePath;
    }

    public final Boolean fileExists(String fileName) {

        // Any exception counts as missing: a null fileName makes new File throw
        // NullPointerException, which is caught and turned into false.
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {

            return false;
        }

        return true;
    }

    /**
     * Leaves downloadReceiver set and catches nothing, so calling it twice makes Context throw
     * IllegalArgumentException. A later releaseReceiver call absorbs that same case.
     */
    public void unregisterReceiver() {
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Called before each new receiver is created, so at most one receiver from these methods stays
     * registered. Clearing the field makes repeated calls no-ops.
     */
    private void releaseReceiver() {
        if (downloadReceiver != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered.
            }
            downloadReceiver = null;
        }
    }
}
