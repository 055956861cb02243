/*
 * Caches display size and density in static fields through init, and converts dp values to pixels,
 * optionally scaled to a 320 dp reference width. Until init runs every field is 0, so both
 * conversions return 0.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil3 {
    public static float density;
    public static int screenWidth;
    public static int screenHeight;

    public static int screenWidthDp;
    public static int screenHeightDp;

    private static final int STANDARD_WIDTH = 320;

    public static int scaleForScreen(float s) {
        int scaled;
        if (screenWidthDp == STANDARD_WIDTH) {
            scaled = dpToPx(s);
        } else {
            // Scales s by the ratio of the screen width to 320 dp. Example: width 360 dp and s 10
            // give 11.25 dp; at density 2 that is (int)(22.5 + 0.5) = 23 px.
            scaled = dpToPx(screenWidthDp * s / STANDARD_WIDTH);
        }
        return scaled;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        screenWidthDp = (int) (screenWidth / density);
        screenHeightDp = (int) (screenHeight / density);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
