package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Scrolls a target view on request: says whether it can scroll or over-scroll by a delta, and
 * scrolls it.
 */
public abstract class ScrollHandler {

    public final View target;

    public ScrollHandler(@NonNull View target) {
        this.target = target;
    }

    public abstract boolean canScroll(int delta);

    public abstract boolean canOverScroll(int delta);

    public abstract void scrollBy(int x, int y);
}
