package unnamed;

import android.graphics.Typeface;
import android.text.Layout;

/**
 * Styling of a run of subtitle text. Each attribute is unset until given a value; unset attributes
 * are taken from an ancestor by {@link #inherit(TextStyle)}.
 */
public class TextStyle {

    /** Value of the on/off attributes and of {@link #fontSizeUnit} when they are not set. */
    public static final int UNSPECIFIED = -1;
    public static final int OFF = 0;
    public static final int ON = 1;

    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int linethrough = UNSPECIFIED;
    public int underline = UNSPECIFIED;
    public int bold = UNSPECIFIED;
    public int italic = UNSPECIFIED;
    /** 1: absolute size in dip, 2: relative factor, 3: percentage. */
    public int fontSizeUnit = UNSPECIFIED;
    public float fontSize;
    public Layout.Alignment textAlign;

    /**
     * Returns a {@link Typeface} style built from bold and italic, or {@link #UNSPECIFIED} when
     * neither is set.
     */
    public int getStyle() {
        if (bold == UNSPECIFIED && italic == UNSPECIFIED) {
            return UNSPECIFIED;
        }
        return (bold == ON ? Typeface.BOLD : Typeface.NORMAL)
                | (italic == ON ? Typeface.ITALIC : Typeface.NORMAL);
    }

    public boolean isLinethrough() {
        return linethrough == ON;
    }

    public boolean isUnderline() {
        return underline == ON;
    }

    public boolean hasFontColor() {
        return hasFontColor;
    }

    public int getFontColor() {
        if (!hasFontColor) {
            throw new IllegalStateException("Font color has not been defined.");
        }
        return fontColor;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public int getBackgroundColor() {
        if (!hasBackgroundColor) {
            throw new IllegalStateException("Background color has not been defined.");
        }
        return backgroundColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public int getFontSizeUnit() {
        return fontSizeUnit;
    }

    public float getFontSize() {
        return fontSize;
    }

    /**
     * Copies every attribute that is set in {@code ancestor} and unset here. A null ancestor
     * changes nothing.
     *
     * @return this style
     */
    public TextStyle inherit(TextStyle ancestor) {
        if (ancestor != null) {
            if (!hasFontColor && ancestor.hasFontColor) {
                fontColor = ancestor.fontColor;
                hasFontColor = true;
            }
            if (!hasBackgroundColor && ancestor.hasBackgroundColor) {
                backgroundColor = ancestor.backgroundColor;
                hasBackgroundColor = true;
            }
            if (fontFamily == null) {
                fontFamily = ancestor.fontFamily;
            }
            if (linethrough == UNSPECIFIED) {
                linethrough = ancestor.linethrough;
            }
            if (underline == UNSPECIFIED) {
                underline = ancestor.underline;
            }
            if (bold == UNSPECIFIED) {
                bold = ancestor.bold;
            }
            if (italic == UNSPECIFIED) {
                italic = ancestor.italic;
            }
            if (textAlign == null) {
                textAlign = ancestor.textAlign;
            }
            if (fontSizeUnit == UNSPECIFIED) {
                fontSizeUnit = ancestor.fontSizeUnit;
                fontSize = ancestor.fontSize;
            }
        }
        return this;
    }
}
