/*
 * Turns a platform CaptionStyle into an immutable set of caption attributes, and fromCaptionStyle
 * picks the conversion by SDK level. From API 21, each attribute the user left unset is filled
 * from DEFAULT_STYLE. Older levels copy the style's fields directly and use a transparent window
 * color. Both paths take the typeface from the platform style, so typeface can be null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager.CaptionStyle;

/**
 * Compatibility wrapper for {@link CaptionStyle}. Attributes that are not set fall back to
 * {@link #DEFAULT_STYLE}.
 */
public final class CaptionStyleCompat {

    /**
     * The default caption style.
     */
    public static final CaptionStyleCompat DEFAULT_STYLE =
            new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, 0,
                    Color.WHITE, null);

    /**
     * The foreground color for captions.
     */
    public final int foregroundColor;

    /**
     * The background color for captions.
     */
    public final int backgroundColor;

    /**
     * The window color for captions.
     */
    public final int windowColor;

    /**
     * The edge type for captions.
     */
    public final int edgeType;

    /**
     * The edge color for captions.
     */
    public final int edgeColor;

    /**
     * The typeface for captions, may be null.
     */
    public final Typeface typeface;

    @TargetApi(19)
    public static CaptionStyleCompat fromCaptionStyle(CaptionStyle captionStyle) {
        // DataSpecUtil.SDK_INT picks the path: the has...() checks used by fromCaptionStyleV21 are
        // API 21 calls, so lower levels must take the legacy copy.
        return DataSpecUtil.SDK_INT >= 21
                ? CaptionStyleCompat.fromCaptionStyleV21(captionStyle)
                : CaptionStyleCompat.fromLegacyCaptionStyle(captionStyle);
    }

    @TargetApi(19)
    public static CaptionStyleCompat fromLegacyCaptionStyle(CaptionStyle captionStyle) {
        // This path reads no window color from the style, so the window color is fixed to
        // transparent; the other fields are copied as-is, whether the user set them or not.
        return new CaptionStyleCompat(captionStyle.foregroundColor,
                captionStyle.backgroundColor, Color.TRANSPARENT, captionStyle.edgeType,
                captionStyle.edgeColor, captionStyle.getTypeface());
    }

    @TargetApi(21)
    public static CaptionStyleCompat fromCaptionStyleV21(CaptionStyle captionStyle) {
        // Each attribute falls back on its own: a style with only a foreground color set yields
        // that color plus black background, transparent window, edge type 0 and white edge color
        // from DEFAULT_STYLE.
        return new CaptionStyleCompat(
                captionStyle.hasForegroundColor() ? captionStyle.foregroundColor
                        : DEFAULT_STYLE.foregroundColor,
                captionStyle.hasBackgroundColor() ? captionStyle.backgroundColor
                        : DEFAULT_STYLE.backgroundColor,
                captionStyle.hasWindowColor() ? captionStyle.windowColor : DEFAULT_STYLE.windowColor,
                captionStyle.hasEdgeType() ? captionStyle.edgeType : DEFAULT_STYLE.edgeType,
                captionStyle.hasEdgeColor() ? captionStyle.edgeColor : DEFAULT_STYLE.edgeColor,
                captionStyle.getTypeface());
    }

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
                               int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

}
