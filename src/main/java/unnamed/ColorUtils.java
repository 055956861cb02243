/*
 * Classifies a color as light when the square root of its weighted squared RGB channels exceeds
 * 130.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {
    public static boolean isLightColor(int color) {
        // perceived brightness from weighted RGB components
        double brightness = Math.sqrt(Color.red(color) * Color.red(color) * 0.241 + Color.green(color) * Color.green(color) * 0.691
                + Color.blue(color) * Color.blue(color) * 0.068);
        return brightness > 130.0;
    }
}
