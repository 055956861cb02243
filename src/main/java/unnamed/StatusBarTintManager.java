package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status (and navigation) bar with a view of the bar's
 * height laid over the top (and bottom) of the window's decor view, and reports the system bar
 * sizes. The tint views are added only when the window draws under the bar.
 */
public class StatusBarTintManager {

    private final SystemBarConfig config;
    private final boolean statusBarTranslucent;
    private final boolean navigationBarTranslucent;
    private View statusBarTintView;
    private View navigationBarTintView;

    public StatusBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        int flags = window.getAttributes().flags;
        statusBarTranslucent = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        navigationBarTranslucent = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        config = new SystemBarConfig(activity);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        if (statusBarTranslucent) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setVisibility(View.GONE);
            decorView.addView(statusBarTintView);
        }
        if (navigationBarTranslucent && config.getNavigationBarHeight() > 0) {
            navigationBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
            navigationBarTintView.setLayoutParams(params);
            navigationBarTintView.setVisibility(View.GONE);
            decorView.addView(navigationBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navigationBarTintView != null) {
            navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Sizes of the system bars, in pixels.
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(Context context) {
            Resources res = context.getResources();
            statusBarHeight = getInternalDimension(res, "status_bar_height");
            navigationBarHeight = getInternalDimension(res, "navigation_bar_height");
            TypedValue value = new TypedValue();
            int height = 0;
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                height = TypedValue.complexToDimensionPixelSize(value.data, res.getDisplayMetrics());
            }
            actionBarHeight = height;
        }

        private static int getInternalDimension(Resources res, String name) {
            int id = res.getIdentifier(name, "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }
    }
}
