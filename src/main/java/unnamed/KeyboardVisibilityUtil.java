package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.base.library.keyboard.widget.KPSwitchPanelLinearLayout;

/**
 * Watches the soft keyboard of an activity: the keyboard counts as showing when it takes more
 * than a quarter of the window's height. While it shows, the panel below the input is hidden.
 */
public class KeyboardVisibilityUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final KPSwitchPanelLinearLayout panel,
                                                                 final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastShowing = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                boolean showing = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
                if (showing == lastShowing) {
                    return;
                }
                lastShowing = showing;
                if (showing && panel != null) {
                    panel.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onKeyboardShowing(showing);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
