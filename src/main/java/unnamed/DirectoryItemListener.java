package unnamed;

import android.view.View;

/**
 * Told by a DirectoryListAdapter about its rows: when a row is bound, when one of the row's
 * operation views is tapped, and when a row's check changed.
 */
public interface DirectoryItemListener {

    void onBindItem(DirectoryListAdapter.ViewHolder holder, int position);

    void onItemChildClick(View view, int position, DirectoryListAdapter.ViewHolder holder);

    void refreshSelectionState();
}
