package unnamed;

import android.view.View;

/**
 * Told by a DirectoryAdapter about its rows: when a row is bound, when one of the row's
 * operation views is tapped, and when a row's select mark changed.
 */
public interface ItemActionCallback {

    /** The row at {@code position} was bound to {@code holder}. */
    void onItemBound(DirectoryAdapter.ItemHolder holder, int position);

    /** The operation view {@code view} (pull handle or one of the operation buttons) of the row was tapped. */
    void onItemAction(View view, int position, DirectoryAdapter.ItemHolder holder);

    /** A row's selection was toggled through its select mark. */
    void onSelectionChanged();
}
