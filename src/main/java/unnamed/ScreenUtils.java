/*
 * Reads the screen's pixel width or height from the context's display metrics.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * A null context returns 0 instead of a width, and getScreenHeight treats null the same way.
     */
    public static int getScreenWidth(Context context) {
        int mScreenWidth = 0;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
        }
        return mScreenWidth;
    }

    public static int getScreenHeight(Context context) {
        int mScreenHeight = 0;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            mScreenHeight = dm.heightPixels;
        }
        return mScreenHeight;
    }

}
