package unnamed;

/**
 * A region of a TTML document: where its cues are placed, as fractions of the viewport.
 */
public final class TtmlRegion {

    public final String id;
    /** Horizontal position of the region's start edge. */
    public final float position;
    /** Vertical position of the region's top edge. */
    public final float line;
    /** Width of the region. */
    public final float width;

    public TtmlRegion(String id, float position, float line, float width) {
        this.id = id;
        this.position = position;
        this.line = line;
        this.width = width;
    }
}
