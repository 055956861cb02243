/*
 * Estimates, in pixels, how far a ScrollView, ListView or RecyclerView is scrolled from its top,
 * or how much content is left below it. A null view, any other view type, an empty list or a list
 * without an adapter gives 0.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 计算列表的偏移量，包含多种列表类型的实现.
 */
public class ScrollOffsetCalculator {
    public int getScrollOffset(View view, boolean fromTop) {
        int offset = 0;
        if (view == null) {
            return 0;
        }

        if (view instanceof ScrollView) {
            // Remaining distance is content bottom minus (height + scrollY); for example child
            // bottom 2000, height 800 and scrollY 500 leave 700.
            return fromTop
                    ? ((ScrollView) view).getScrollY()
                    : ((ScrollView) view).getChildAt(0).getBottom() - (((ScrollView) view).getHeight() + ((ScrollView) view).getScrollY());
        } else if (view instanceof ListView && ((ListView) view).getChildCount() > 0) {
            ListView listView = (ListView) view;

            if (listView.getAdapter() == null) {
                return 0;
            }
            // 默认数据是同质的，即每个item的高度相同
            if (fromTop) {
                View child = listView.getChildAt(0);
                // Assumes every row has the same height. Example: row height 100, first visible
                // position 3 and first row top -40 give 100*3 + 40 = 340.
                return child.getHeight() * listView.getFirstVisiblePosition() - child.getTop();
            } else {
                View child = listView.getChildAt(listView.getChildCount() - 1);
                // Example: 20 items, last visible position 9 and row height 100 give 100*10 rows
                // still below, plus whatever the last shown row sticks out past the list's bottom.
                return child.getHeight() * (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) + child.getBottom() - listView.getBottom();
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (recyclerView.getAdapter() == null) {
                return offset;
            }
            // 默认数据是同质的，即每个item的高度相同
            if (fromTop) {
                View child = recyclerView.getChildAt(0);
                // Decorated sizes are used, so item decorations count toward each row's height.
                return layoutManager.getDecoratedMeasuredHeight(child) * recyclerView.getChildLayoutPosition(child) - layoutManager.getDecoratedTop(child);
            } else {
                View child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                return layoutManager.getDecoratedMeasuredHeight(child) * (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(child) - 1) + layoutManager.getDecoratedBottom(child) - recyclerView.getBottom();
            }
        }

        return offset;
    }
}
