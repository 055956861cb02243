package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive layout: the content is drawn under a transparent status bar.
 */
public class SystemUiUtil {

    /**
     * Turns the immersive layout on or off, keeping the decor view's other system UI flags.
     */
    public static void setImmersive(Window window, boolean immersive) {
        View decorView = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int visibility = decorView.getSystemUiVisibility();
        if (immersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(visibility | layoutFlags);
        } else {
            decorView.setSystemUiVisibility(visibility & ~layoutFlags);
        }
    }
}
