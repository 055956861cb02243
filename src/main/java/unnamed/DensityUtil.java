package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp / px conversion with the screen's density.
 */
public class DensityUtil {
    private static float density = 0f;

    /**
     * Keeps the density of the given context for scaleForScreen.
     */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to px with the density kept by init (1 before init).
     */
    public static int scaleForScreen(float dp) {
        float d = density > 0 ? density : 1f;
        return (int) (dp * d + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toDp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return pxToDp(context, px);
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
