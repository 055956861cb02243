package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.base.library.greendroid.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel recycler.
 * Helps to manage empty items views
 */

public class WheelRecycler {
    // 回收的条目Views（范围内或循环模式）
    public List<View> firstViews;

    // 超出范围的空Views
    public List<View> lastViews;

    public WheelView wheel;


    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }


    /**
     * 添加 View 到对应 List 中
     */
    public final List<View> addView(View view, List<View> cache) {
        // The list is created on first use. Callers must store the returned list, because a null
        // cache is replaced by a new one.
        if (cache == null) {
            cache = new LinkedList<View>();
        }

        cache.add(view);
        return cache;
    }

    /**
     * Clears wheel
     */
    public void clearViews() {
        if (firstViews != null)
            firstViews.clear();

        if (lastViews != null)
            lastViews.clear();
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.
     *
     * @param layout Layout
     * @param first  First item number
     * @param range  Items range
     * @return The number of first item in
     */
    public int recycleItems(LinearLayout layout,
                            int first,
                            ItemPredicate2 range) {

        int index = first;
        // i advances only when a child is kept, because removeViewAt shifts the next child into
        // slot i. index counts item numbers separately. For example, with first = 5 and a range
        // starting at 7, items 5 and 6 are removed and 7 is returned.
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only removals at the head move the first item number. A gap after a kept child
                // leaves it unchanged.
                if (i == 0) { // first item
                    first++;
                }
            } else {
                // get it from the next iteration
                i++;
            }
            index++;
        }
        return first;
    }


    /**
     * Adds view to the view pool
     *
     * @param index：当前的 View 在列表中的位置，比如在正常的 View 列表或循环列表
     */
    public final void recycleView(View view, int index) {
        int count = wheel.getViewAdapter().getItemsCount();
        // On a non-cyclic wheel, views for item numbers outside 0..count-1 go to lastViews. On a
        // cyclic wheel, every view goes to firstViews.
        if ((index < 0 || index >= count) && !wheel.isCyclic()) {

            // cache Views out of the scope
            lastViews = addView(view, lastViews);
        } else {
            // cache Views in the scope or of a cyclic wheel
            while (index < 0) {
                index = count + index;
            }
            index %= count;

            firstViews = addView(view, firstViews);
        }
    }

    /**
     * Gets out of range view
     *
     * @return view
     */
    public View pollLastView() {
        return popView(lastViews);
    }

    /**
     * Gets cached item view
     *
     * @return view
     */
    public View pollFirstView() {
        return popView(firstViews);
    }

    /**
     * Removes and returns the head of the list. Returns null when the list is null or empty.
     */
    public final View popView(List<View> views) {
        if (views != null && views.size() > 0) {
            View view = views.get(0);
            views.remove(0);
            return view;
        }
        return null;
    }
}
