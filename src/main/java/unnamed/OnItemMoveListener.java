package unnamed;

/**
 * Told where a dragged row was dropped, so the new order can be saved.
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
