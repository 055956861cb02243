package unnamed;

import android.hardware.Camera;

/**
 * Camera helpers of the face screens.
 */
public class CameraUtils {

    /**
     * Stops the preview, drops the preview callback and releases the camera; a null camera or a
     * camera that was already released is left alone.
     */
    public static void release(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
