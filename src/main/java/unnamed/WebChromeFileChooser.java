/*
 * Answers web page file-upload requests by offering camera or gallery, and hands the picked or
 * captured Uris back to the page. onShowFileChooser stores the page's callback and shows a picker
 * dialog. Its choices start a photo capture, a video capture or a content chooser, using request
 * code 100 or 120. The hosting activity must forward its activity results to handleActivityResult,
 * which delivers the result and clears the callback. Console messages are logged in debug builds,
 * and the user is asked before a page gets camera or microphone access.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.base.library.common.app.BaseApplication;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

public class WebChromeFileChooser extends BaseChromeClient {
    public AppCompatActivity activity;
    /**
     * Pending callback for the multi-Uri path. It is nulled after each answer so that one request
     * gets one reply.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Output location for a photo capture. It is returned when the camera result carries no
     * intent.
     */
    public Uri cameraImageUri;
    public ImagePickerDialog dialog;
    /**
     * Recomputed on each chooser request from the accepted types.
     */
    public boolean isVideo = false;
    public String mediaType = "";

    public WebChromeFileChooser(AppCompatActivity activity) {
        super(null);
        this.activity = activity;
    }

    public WebChromeFileChooser(AppCompatActivity activity, String mediaType) {
        super(null);
        this.activity = activity;
        this.mediaType = mediaType;
    }

    /**
     * Writes on the caller's thread; an IOException is printed, not rethrown.
     */
    public static void logMessage(StringBuilder builder) {
        try {
            ConsoleLogWriter.getInstance().write(builder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理其他页面返回的值
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 100 covers both the gallery chooser and the photo camera.
        if (requestCode == 100) {
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            // The result is null when the intent is missing or the result is not OK.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                handleLollipopResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 120) {//视频录制回调
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            // Video results answer with a one-element array on success and an empty array on
            // cancel. The single-Uri path gets Uri.EMPTY on cancel.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    uploadMessageAboveL = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
    }

    @TargetApi(21)
    public final void handleLollipopResult(int requestCode, int resultCode, Intent intent) {
        // Stays null unless the result is OK, and the callback then receives null.
        Uri[] results = null;
        if (requestCode == 100) {
            if (null == uploadMessageAboveL) return;
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    // An OK result with no intent is the camera case, where the photo was already
                    // written to cameraImageUri.
                    results = new Uri[]{cameraImageUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A data string wins over clip data. For example, with three clip items and a
                    // data string set, only one Uri is returned.
                    if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    public final void openFileChooser(WebChromeClient.FileChooserParams params, int media) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (media == 1) {
            i.setType("video/mp4");
        } else {
            i.setType("*/*");
        }
        i.putExtra(Intent.EXTRA_MIME_TYPES, params.getAcceptTypes());
        activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only the screen app, in debug, writes the message. It builds "message From line N of
        // source" and writes it to the log on a new thread. Other debug builds read the fields and
        // discard them.
        if (BaseApplication.getIsDebug() && BaseApplication.getAppName().equals("screen")) {
            StringBuilder builder = new StringBuilder();
            builder.append(consoleMessage.message());//提示消息
            builder.append(" From line ");//fromLine 表示那一行错误的意思
            builder.append(consoleMessage.lineNumber());
            builder.append(" of ");
            builder.append(consoleMessage.sourceId());//以目标Url开头作为源
            new Thread(() -> logMessage(builder)).start();
        } else if (BaseApplication.getIsDebug()) {
            consoleMessage.message();//提示消息
            consoleMessage.lineNumber();//fromLine 表示那一行错误的意思
            consoleMessage.sourceId();//以目标Url开头作为源
        }
        // Returning true marks every console message as handled.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        LogUtil.info("devlog", "请求权限");
        // The dialog cannot be cancelled, so the request stays pending until the user taps allow
        // or deny.
        new AlertDialog.Builder(activity)
                .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                .setPositiveButton("允许", (d, w) -> request.grant(request.getResources()))
                .setNegativeButton("拒绝", (d, w) -> request.deny())
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored first so that every dialog choice and activity result can answer
        // it.
        uploadMessageAboveL = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        boolean isCaptureEnabled = fileChooserParams.isCaptureEnabled();//是否使用摄像头
        String[] types = fileChooserParams.getAcceptTypes();
        isVideo = false;
        if (types != null && types.length > 0) {
            for (int i = 0; i < types.length; i++) {
                if (types[i].contains("video")) {
                    isVideo = true;
                    break;
                }
            }
            intent.setType(types[0]);
        } else {
            intent.setType("*/*");
        }
        if (dialog == null) {
            dialog = new ImagePickerDialog();
        }
        // The single dialog instance is reused, so a showing copy is dismissed before it is shown
        // again.
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        dialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onCancel() {
                // Cancel answers the page with null.
                if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
            }

            @Override
            public void onCamera() {
                if (isVideo) {
                    startVideoCapture();
                    // Reset after recording starts, so a later camera choice takes a photo unless
                    // the next request sets it again.
                    isVideo = false;
                } else {
                    startCamera();
                }
            }

            @Override
            public void onGallery() {
                openFileChooser(fileChooserParams, 0);
            }
        });
        return true;
    }

    public final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality; the limit is 60 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        new PermissionRequester(activity).request(Manifest.permission.CAMERA).subscribe(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                // A denied permission answers null and clears both callbacks, ending the request.
                if (result) {
                    activity.startActivityForResult(intent, 120);
                } else {
                    if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                    if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                    uploadMessageAboveL = null;
                    uploadMessage = null;
                }
            }
        });
    }

    public final void startCamera() {
        PermissionRequester permissions = new PermissionRequester(activity);
        permissions.setLogging(true);
        permissions.request(Manifest.permission.CAMERA).subscribe(new ThrowingConsumer<Boolean>() {

            @Override
            public void accept(Boolean isGranted) throws Exception {

                if (isGranted) {
                    // The file is named by the current thread's running time in milliseconds and
                    // placed in the app's external pictures directory.
                    File outputImage = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                    cameraImageUri = Uri.fromFile(outputImage);
                    // 如果在Android7.0以上,使用FileProvider获取Uri
                    if (Build.VERSION.SDK_INT >= 24) {
                        cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputImage);
                    }
                    // Uses request code 100, so handleLollipopResult returns cameraImageUri when
                    // the camera sends no intent.
                    GalleryUtil.openCamera(activity, cameraImageUri, 100);
                } else {
                    if (uploadMessageAboveL != null) uploadMessageAboveL.onReceiveValue(null);
                    if (uploadMessage != null) uploadMessage.onReceiveValue(null);
                    uploadMessageAboveL = null;
                    uploadMessage = null;
                }
            }

        });
    }
}
