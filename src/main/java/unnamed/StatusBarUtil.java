/*
 * Sets an activity's status bar to a solid colour, darkened by an alpha amount toward black.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        // The window must draw its own system bar backgrounds, and not use the translucent status
        // flag, for setStatusBarColor to take effect; setStatusBarColor needs API 21 or later.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(blendColor(color, alpha));
    }

    public static int blendColor(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded: alpha 51 gives 0.8, so red 255
        // becomes 204; alpha 0 keeps the colour and 255 gives black. The input's own alpha is
        // dropped and the result is opaque.
        final float f = 1 - alpha / 255f;
        int red = (int) ((color >> 16 & 0xff) * f + 0.5);
        int green = (int) ((color >> 8 & 0xff) * f + 0.5);
        int blue = (int) ((color & 0xff) * f + 0.5);

        return Color.rgb(red, green, blue);
    }

    /**
     * 设置不透明的状态栏颜色
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        StatusBarUtil.setStatusBarColorWithAlpha(activity, color, 0);
    }
}
