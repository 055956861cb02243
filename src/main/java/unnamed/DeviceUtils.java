package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import java.util.Comparator;
import java.util.List;

/**
 * Device facts: MAC address, camera preview sizes, API level checks.
 */
public class DeviceUtils {

    public static String getMacAddress(Context context) {
        return NetworkUtil.getMacAddress(context);
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @SuppressWarnings("deprecation")
    public static List<Camera.Size> getSupportedSizes(Camera camera) {
        if (camera == null) {
            return null;
        }
        return camera.getParameters().getSupportedPreviewSizes();
    }

    /**
     * Orders preview sizes from small to large (width, then height).
     */
    @SuppressWarnings("deprecation")
    public static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            if (a.width != b.width) {
                return a.width - b.width;
            }
            return a.height - b.height;
        }
    }
}
