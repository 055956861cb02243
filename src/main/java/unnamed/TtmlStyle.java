package unnamed;

import android.text.Layout;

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

    /** Same as {@link #getBackgroundColor()}. */
    public int b() {
        return getBackgroundColor();
    }

    /** Same as {@link #getFontColor()}. */
    public int c() {
        return getFontColor();
    }

    /** Same as {@link #getFontFamily()}. */
    public String d() {
        return getFontFamily();
    }

    /** Same as {@link #getFontSize()}. */
    public float e() {
        return getFontSize();
    }

    /** Same as {@link #getFontSizeUnit()}. */
    public int f() {
        return getFontSizeUnit();
    }

    /** Same as {@link #getStyle()}. */
    public int h() {
        return getStyle();
    }

    /** Same as {@link #getTextAlign()}. */
    public Layout.Alignment i() {
        return getTextAlign();
    }

    /** Same as {@link #hasBackgroundColor()}. */
    public boolean j() {
        return hasBackgroundColor();
    }

    /** Same as {@link #hasFontColor()}. */
    public boolean k() {
        return hasFontColor();
    }

    /** Same as {@link #isLinethrough()}. */
    public boolean m() {
        return isLinethrough();
    }

    /** Same as {@link #isUnderline()}. */
    public boolean n() {
        return isUnderline();
    }
}
