/*
 * Sets up a swipe-to-dismiss behavior for snackbar views. Through SnackbarManager, it pauses the
 * callback's timeout while the view is pressed and resumes it on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SnackbarSwipeHelper {
    /**
     * Handle that dispatchTouch gives to SnackbarManager when pausing and resuming.
     */
    public SnackbarManager.Callback callback;

    public SnackbarSwipeHelper(SwipeDismissBehavior<?> behavior) {
        // The alpha fade runs from 0.1 to 0.6 of the swipe distance.
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(0);
    }

    public boolean isSnackbarView(View view) {
        return new BaseTransientBottomBar.Behavior().canSwipeDismissView(view);
    }

    // Pauses the snackbar timeout while it is touched and resumes it on release or cancel.
    public void dispatchTouch(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the view pauses the timeout. Release or cancel resumes it
                // whether or not the press paused it, and other actions such as moves are ignored.
                if (coordinatorLayout.isPointInChildBounds(view, (int) motionEvent.getX(), (int) motionEvent.getY())) {
                    SnackbarManager.getInstance().pauseTimeout(callback);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SnackbarManager.getInstance().resumeTimeout(callback);
                break;
        }
    }
}
