package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Camera and album helpers for web pages: saves a picture that a page hands over into the
 * phone's album.
 */
public class CameraLauncher {

    /** Saves the bitmap into the album; true when the album took it. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        String name = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        return uri != null;
    }
}
