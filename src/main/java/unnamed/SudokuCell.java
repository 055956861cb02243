package unnamed;

public final class SudokuCell
{
    public final int startX;
    public final int endX;
    public final int startY;
    public final int endY;

    public int selected;

    public SudokuCell(final int startX, final int endX, final int startY, final int endY)
    {
        super();

        // -1 means nothing is selected, so isSelected returns false.
        this.selected = -1;

        this.startX = startX;
        this.endX = endX;

        this.startY = startY;
        this.endY = endY;
    }

    /**
     * Gets start y.
     *
     * @return the start y
     */
    public int getStartY()
    {
        return startY;
    }

    /**
     * Gets end x.
     *
     * @return the end x
     */
    public int getEndX()
    {
        return endX;
    }

    /**
     * Gets selected.
     *
     * @return the selected
     */
    public int getSelected()
    {
        return selected;
    }

    /**
     * Gets start x.
     *
     * @return the start x
     */
    public int getStartX()
    {
        return startX;
    }

    /**
     * Gets end y.
     *
     * @return the end y
     */
    public int getEndY()
    {
        return endY;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    public int getWidth()
    {
        // Width is endX - startX.
        return endX - startX;
    }

    /**
     * Is selected boolean.
     *
     * @return the boolean
     */
    public boolean isSelected()
    {
        return isValueAllowed(selected);
    }

    /**
     * Is value allowed boolean.
     *
     * @param value the value
     * @return the boolean
     */
    public boolean isValueAllowed(final int value)
    {
        // Example: value 4 gives 4 % 3 = 1, so startY must be 3. The value -1 is never allowed.
        return value != -1
                && startY == (value % 3) * 3;
    }

    /**
     * Sets selected.
     *
     * @param selected the selected
     */
    public void setSelected(final int selected)
    {
        this.selected = selected;
    }

    /**
     * Compute index.
     */
    public void computeIndex()
    {
        // Integer division: endY 60 and startY 6 give 2 × 3 + 2 = 8.
        selected = (endY / 30) * 3 + (startY / 3);
    }

    @Override
    public String toString()
    {
        return selected + "|" + endY;
    }
}
