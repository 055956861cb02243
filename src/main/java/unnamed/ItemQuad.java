package unnamed;

/**
 * The four corners of one item's frame: top left (x1, y1), top right (x2, y2), bottom right
 * (x3, y3) and bottom left (x4, y4).
 */
public class ItemQuad {

    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x3;
    public float y3;
    public float x4;
    public float y4;

    /**
     * The distance along x from this item to the next one placed beside it, which is the width of
     * the frame.
     */
    public float getStep() {
        float left = Math.min(Math.min(x1, x2), Math.min(x3, x4));
        float right = Math.max(Math.max(x1, x2), Math.max(x3, x4));
        return right - left;
    }
}
