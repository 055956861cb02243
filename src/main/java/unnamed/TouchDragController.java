/*
 * Declares a controller that is bound to a refresh layout controller, a container and a view. It
 * takes touch events and scroll offsets, reports dragging and expanded state, notifies a drag
 * listener and provides animator update listeners.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface TouchDragController {

    void bind(RefreshLayoutController controller, View container, View view);

    void applyOffsets(int scrollY, int dragState, int velocity);

    void onTouchEvent(MotionEvent motionevent);

    boolean isDragging();

    void setDragListener(DragListener dragListener);

    boolean isExpanded();

    void setScrollEnabled(boolean enabled);

    @NonNull
    View getView();

    @NonNull
    View getContainer();

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int state);
}
