package unnamed;

import android.app.Activity;
import android.view.View;

import com.base.library.greendroid.swipebacklayout.SwipeBackLayout;

/**
 * Lets an activity be slid away to the right: onActivityCreate prepares the window and the
 * SwipeBackLayout, onPostCreate moves the content into it.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        ActivityHelper.setup(activity);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
