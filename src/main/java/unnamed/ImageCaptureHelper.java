/*
 * Starts a camera capture, a multi-image picker or the system crop screen with
 * startActivityForResult, then turns the matching result in onActivityResult into one or more file
 * paths for a Callback. Shared fields carry state between the two halves: captureFile names the
 * photo before the camera opens, cropUri names the crop output, and requestCode remembers which
 * flow launched the crop. takePhoto or pickMultiple must run first, because they set the context
 * that cropImage casts to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.prilemex.openim.activity.ViewPictureActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageCaptureHelper {
    public static final String TAG = LogUtil.buildTag(ImageCaptureHelper.class);
    /**
     * Left null when external storage is not mounted, since ensureDirectory then creates nothing.
     */
    public File directory;
    public int maxPickSize = 1;
    public final int REQUEST_MULTI_PICK = 3000;
    public final int REQUEST_CAPTURE = 2000;
    public final int REQUEST_CROP = 2500;
    public Context context;
    public File captureFile;
    public String fileName;
    public Boolean cropEnabled = false;
    public Uri cropUri = null;
    /**
     * Set to REQUEST_CAPTURE or REQUEST_MULTI_PICK just before a crop starts; the crop result uses
     * it to choose between onPathPicked and onPathsPicked.
     */
    public int requestCode;

    public interface Callback {
        void onPathsPicked(String[] paths);

        void onPathPicked(String path);
    }

    public ImageCaptureHelper() {
        ensureDirectory();
    }

    public final void ensureDirectory() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = new File(StoragePathHelper.getRootPath() + "pictures/");
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
    }

    /**
     * Names the file after the current time in milliseconds with a .jpg suffix, so each capture
     * gets a new file in directory.
     */
    public final void generateFileName() {
        fileName = System.currentTimeMillis() + ".jpg";
        captureFile = new File(directory, fileName);
    }

    public final void cropImage(String path) {

        if (path.contains("file://")) {
            path = path.substring(7);
        }

        // The crop writes a square 400 by 400 JPEG to this new file, which the REQUEST_CROP branch
        // later reads back.
        cropUri = Uri.fromFile(new File(directory, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        Uri sourceUri = FileUriHelper.getFileUri(context, path);

        cropIntent.setDataAndType(sourceUri, "image/*");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("crop", true);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 400);
        cropIntent.putExtra("outputY", 400);
        cropIntent.putExtra("output", cropUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true); // no face detection
        ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Callback callback) {
        LogUtil.info(TAG, "onResult...");

        // Any result other than cancel counts. The path comes from captureFile, not from data,
        // because the camera writes to the URI that takePhoto passes to it.
        if (requestCode == REQUEST_CAPTURE && resultCode != Activity.RESULT_CANCELED) {

            LogUtil.info(TAG, "path:" + getImagePath());

            String crop_imagePath = getImagePath();

            if (this.cropEnabled == true) {
                this.requestCode = requestCode;
                cropImage(crop_imagePath);
            } else if (callback != null) {

                callback.onPathPicked(crop_imagePath);
            }
        } else if (requestCode == REQUEST_MULTI_PICK && resultCode == Activity.RESULT_OK) {
            String[] paths = data.getStringArrayExtra("all_path");
            if (paths != null && paths.length > 0) {
                LogUtil.info(TAG, "paths:" + paths[0]);
                // Crop is offered only when exactly one image comes back; several paths go
                // straight to the callback.
                if (this.cropEnabled == true && paths.length == 1) {
                    this.requestCode = requestCode;
                    cropImage(paths[0]);
                } else if (callback != null) {
                    callback.onPathsPicked(paths);

                }
            } else {
                // A null or empty array is passed on unchanged, so onPathsPicked must accept null.
                if (callback != null) {
                    callback.onPathsPicked(paths);

                }
            }
        } else if (requestCode == REQUEST_CROP && resultCode != Activity.RESULT_CANCELED) {
            String crop_imagePath = cropUri.getPath();

            if (callback != null) {
                // If requestCode matches neither flow, the callback is not called.
                if (this.requestCode == REQUEST_CAPTURE) {
                    callback.onPathPicked(crop_imagePath);
                } else if (this.requestCode == REQUEST_MULTI_PICK) {
                    String[] paths = {crop_imagePath};
                    callback.onPathsPicked(paths);
                }
            }
        }

    }

    /**
     * Rebuilds the path from the root path, the pictures folder and the capture file name. Before
     * generateFileName has run, captureFile is null, so the NullPointerException is caught and an
     * empty string is returned.
     */
    public String getImagePath() {
        try {
            return Uri.fromFile(new File(StoragePathHelper.getRootPath() + "pictures/" + getCaptureFile().getName())).getPath();
        } catch (NullPointerException exp) {
            exp.printStackTrace();
            return "";
        }
    }

    public void takePhoto(final Activity activity) throws Exception {
        context = activity;

        // The camera launch waits for the permission callback; on refusal only a toast is shown,
        // and no activity result will arrive.
        PermissionUtils.requestPermission(activity, 2, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                generateFileName();

                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Uri u;
                if ((Build.VERSION.SDK_INT) >= (Build.VERSION_CODES.N)) {
                    u = FileProvider.getUriForFile(context, ApiConstants.isTestEnv() + ".fileprovider", captureFile);
                } else {
                    u = Uri.fromFile(getCaptureFile());
                }

                activity.startActivityForResult(intent.putExtra(
                        MediaStore.EXTRA_OUTPUT, u), REQUEST_CAPTURE);
            }

            @Override
            public void onFailure(String info) {
                ToastUtil.show(activity, "相机权限授权后才能启动该功能");
            }
        });

    }

    public void pickMultiple(final Activity activity, int max, final ArrayList<ItemModel> alreadySelectedList) {
        this.context = activity;
        Intent intent = new Intent(activity, ViewPictureActivity.class);
        intent.putExtra("action", "ACTION_MULTIPLE_PICK");
        // maxPickSize and the already selected items go to the picker, which returns its paths
        // under the all_path extra.
        maxPickSize = max;
        intent.putExtra("maxPickSize", max);
        intent.putExtra("modelsList", alreadySelectedList);
        activity.startActivityForResult(intent, REQUEST_MULTI_PICK);
    }


    public File getCaptureFile() {
        return captureFile;
    }

    /**
     * Nothing turns crop off again; it stays on for the life of this helper.
     */
    public void enableCrop() {
        this.cropEnabled = true;
    }
}
