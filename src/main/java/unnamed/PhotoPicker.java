package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Gets one video for a form: picked from the gallery or recorded with the camera. The result of
 * either comes back through the activity's onActivityResult, where onActivityResult here turns
 * it into the video's file path and the path of a JPEG frame of it (its cover).
 */
public class PhotoPicker {
    public static final String TAG = LogUtil.buildTag(PhotoPicker.class);

    public static final int REQUEST_PICK_VIDEO = 3101;
    public static final int REQUEST_RECORD_VIDEO = 3102;

    /** Gets the chosen video: its file path and the path of its cover image ("" if none). */
    public interface PhotoCallback {
        void onVideoPicked(String path, String thumbPath);
    }

    public interface VideoCallback extends PhotoCallback {
    }

    private final Activity activity;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    /** Opens the gallery to pick one video. */
    public void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    public void selectLocalVideo() {
        pickVideo();
    }

    /** Records a video with the camera, at most limitSeconds long (0: no limit). */
    public void recordVideo(int limitSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (limitSeconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limitSeconds);
        }
        activity.startActivityForResult(intent, REQUEST_RECORD_VIDEO);
    }

    public void takeVideo() {
        recordVideo(0);
    }

    public void startVideo() {
        recordVideo(0);
    }

    public void startRecordVideo() {
        recordVideo(0);
    }

    /** Hands a picked or recorded video to callback; other results are left alone. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        if (requestCode != REQUEST_PICK_VIDEO && requestCode != REQUEST_RECORD_VIDEO) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(data.getData());
        LogUtil.info(TAG, "video:" + path);
        if (path == null) {
            return;
        }
        if (callback != null) {
            callback.onVideoPicked(path, createCover(path));
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        onActivityResult(requestCode, resultCode, data, callback);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        onActivityResult(requestCode, resultCode, data, callback);
    }

    /** The file path of a media content uri, or the path of a file uri. */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Saves a frame of the video as a JPEG beside the app's cache; "" when none can be made. */
    private String createCover(String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return "";
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File cover = new File(dir, "video_cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cover);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cover.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
