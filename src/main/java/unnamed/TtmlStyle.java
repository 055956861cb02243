package unnamed;

/**
 * A {@link TextStyle} read from a TTML document, under the short accessor names the TTML helpers
 * call.
 */
public final class TtmlStyle extends TextStyle {

    /** Same as {@link #inherit(TextStyle)}. */
    public TtmlStyle a(TtmlStyle ancestor) {
        inherit(ancestor);
        return this;
    }
}
