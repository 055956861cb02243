/*
 * When a drop completes, copies the string at the long-pressed row's position from the list
 * adapter into the shared grid data at the same index, then refreshes the grid.
 */
package unnamed;

public class DragDropCallback implements DragDropHelper.DragCallback {
    private final DragStartListener parent;

    public DragDropCallback(DragStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDrop(String text) {
        ListViewTestFragment.gridData.set(parent.position, DragListAdapter.getItems(parent.adapter).get(parent.position));
        ListViewTestFragment.gridAdapter.notifyDataSetChanged();
    }
}
