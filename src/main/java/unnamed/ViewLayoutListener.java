package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * A listener that receives the layout bounds of a view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewLayoutListener {
    /**
     * @param v    the View that was laid out
     * @param left the top-left x-coordinate
     * @param top  the top-left y-coordinate
     * @param right the bottom-right x-coordinate
     * @param bottom the bottom-right y-coordinate
     */
    void onLayout(View v, int left, int top, int right, int bottom);
}
