package unnamed;

/**
 * Told when an adapter moved one of its rows from fromPosition to toPosition.
 */
public interface ItemMoveListener {

    void onMove(int fromPosition, int toPosition);
}
