/*
 * Adapts a ListView to ScrollHandler. It reports whether the list can still move in a given
 * direction and scrolls it vertically through ListViewCompat, while over-scroll is always refused.
 */
package unnamed;

import android.widget.ListView;

import androidx.annotation.NonNull;

public class ListViewScrollHandler extends ScrollHandler {

    public final ListView listView;

    public ListViewScrollHandler(@NonNull ListView listView) {
        super(listView);
            this.listView = listView;
            }

@Override
public boolean canScroll(int delta) {
    final ListView listView = this.listView;
    final int count = listView.getCount();
    if (count == 0) {
        return false;
    }
    final int childCount = listView.getChildCount();
    final int firstPosition = listView.getFirstVisiblePosition();
    final int lastPosition = firstPosition + childCount;
    if (delta > 0) {
        // With a positive delta, consider 10 items, first visible position 6 and 4 children: the
        // last position is 10, so scrolling is allowed only if the last child's bottom extends
        // past the list height.
        return lastPosition < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
    } else if (delta < 0) {
        return firstPosition > 0 || listView.getChildAt(0).getTop() < 0;
    }
    return false;
}

@Override
public boolean canOverScroll(int delta) {
    return false;
}

@Override
public void scrollBy(int x, int y) {
    // Only the vertical amount is applied; x is ignored.
    androidx.core.widget.ListViewCompat.scrollListBy(listView, y);
}

        }
