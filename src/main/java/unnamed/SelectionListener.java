package unnamed;

/**
 * Callbacks reporting an item by row and column. The enter and leave callbacks also give the x
 * position and whether the movement was horizontal.
 */
public interface SelectionListener {
    /**
     * Called when the item is selected.
     *
     * @param row row of the item
     * @param col col of the item
     */
    void onSelected(int row, int col);

    /**
     * Called when the item is deselected.
     *
     * @param row row of the item
     * @param col col of the item
     */
    void onDeselected(int row, int col);

    /**
     * Called when the item enters the view.
     *
     * @param row row of the item
     * @param col col of the item
     * @param x x position
     * @param isHorizontialEnter whether the item entered horizontally
     */
    void onEnter(int row, int col, float x, boolean isHorizontialEnter);

    /**
     * Called when the item leaves the view.
     *
     * @param row row of the item
     * @param col col of the item
     * @param x x position
     * @param isHorizontialLeave whether the item left horizontally
     */
    void onLeave(int row, int col, float x, boolean isHorizontialLeave);
}
