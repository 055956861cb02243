package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo or records a video with the system camera into a new file under the app's
 * pictures folder, and hands the file's path back from the activity result.
 */
public class CameraUtil {
    public static final int REQUEST_TAKE_PICTURE = 3101;
    public static final int REQUEST_TAKE_VIDEO = 3102;

    /** The file the camera writes to; kept until its result arrives. */
    public static String picturePath;
    public static String videoPath;

    public static void startSystemTakePicture(Activity activity) {
        File file = newFile(".jpg");
        picturePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper2.getUriForFile(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    public static void startSystemTakeVideo(Activity activity) {
        File file = newFile(".mp4");
        videoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper2.getUriForFile(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_VIDEO);
    }

    /**
     * Reports the photo when this is the camera's result, it succeeded and the file was written.
     */
    public static void onTakePictureResult(int requestCode, int resultCode, Intent data, TakePictureCallback callback) {
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK
                && picturePath != null && new File(picturePath).exists() && callback != null) {
            callback.onPicturePath(picturePath);
        }
    }

    /**
     * Reports the video when this is the camera's result, it succeeded and the file was written.
     */
    public static void onTakeVideoResult(int requestCode, int resultCode, Intent data, TakeVideoCallback callback) {
        if (requestCode == REQUEST_TAKE_VIDEO && resultCode == Activity.RESULT_OK
                && videoPath != null && new File(videoPath).exists() && callback != null) {
            callback.onVideoPath(videoPath);
        }
    }

    private static File newFile(String suffix) {
        File dir = new File(StoragePathHelper.getRootPath() + "pictures/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + suffix);
    }
}
