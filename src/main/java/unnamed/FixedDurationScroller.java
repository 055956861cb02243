/*
 * A Scroller that replaces the duration of every startScroll call with its own duration field.
 * Scrolls driven through it take that fixed time, whatever the caller asks for.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * description：可设置滚动时长的滚动器
 */

public class FixedDurationScroller extends Scroller {
    /**
     * Duration in milliseconds used for every scroll. Defaults to 1000 and can be set by the
     * three-argument constructor or by assigning the field directly.
     */
    public int duration = 1000;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        this(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
