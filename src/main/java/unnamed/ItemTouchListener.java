package unnamed;

/**
 * An adapter whose rows can be dragged to another place or swiped away (see DragAdapterHelper).
 */
public interface ItemTouchListener {

    /**
     * Moves the row at fromPosition to toPosition; returns true when it moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at position was swiped away; adapters whose rows are not swiped keep this no-op.
     */
    default void onItemDismiss(int position) {
    }

    /**
     * Called when the drag of the row at position ends.
     */
    default void onItemClear(int position) {
    }
}
