/*
 * Callback that reports the chosen menu option together with its position and item id.
 */
package unnamed;

public interface OnOptionSelectedListener {
    void onOptionSelected(ActivityListAdapter.MenuCallback menuCallback, int position, int itemId);
}
