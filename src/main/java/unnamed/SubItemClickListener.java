package unnamed;

import android.view.View;

/**
 * Taps inside the items of a nested list: a view of a sub item (row and sub position), or an
 * item's detail or delete button. Each does nothing unless overridden.
 */
public interface SubItemClickListener {

    default void onItemClickSubView(int position, int subPosition, View view) {
    }

    default void onItemClickDetail(int position) {
    }

    default void onItemClickDelete(int position) {
    }
}
