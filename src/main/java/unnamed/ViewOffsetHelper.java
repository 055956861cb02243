package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

/**
 * Records the laid-out position so each offset is worked out from it, not from wherever the view
 * currently sits.
 */
public class ViewOffsetHelper {
    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topOffset;
    public int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        // Now grab the intended top and left
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();

        // And offset it as needed
        updateOffsets();
    }

    public final void updateOffsets() {
        // The value passed is the wanted offset minus any shift the view already has: layoutTop
        // 100, current top 105, topOffset 20 gives 15.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));

        // Manually invalidate the view and parent to make sure we get drawn pre-M
        if (Build.VERSION.SDK_INT < 23) {
            refreshView(view);

            final ViewParent parent = view.getParent();
            if (parent instanceof View) {
                refreshView((View) parent);
            }
        }
    }

    /**
     * Passes one above the current value and then the current value again, so it ends unchanged.
     */
    public static void refreshView(View view) {
        final float translationZ = ViewCompat.getTranslationZ(view);
        ViewCompat.setTranslationZ(view, translationZ + 1f);
        ViewCompat.setTranslationZ(view, translationZ);
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopOffset(int offset) {
        // An unchanged offset skips updateOffsets and returns false.
        if (topOffset != offset) {
            topOffset = offset;
            updateOffsets();
            return true;
        }
        return false;
    }

    /**
     * Set the left and right offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setLeftOffset(int offset) {
        if (leftOffset != offset) {
            leftOffset = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
