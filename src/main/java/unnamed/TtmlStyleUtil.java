package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.Map;

/**
 * Helpers that turn TTML styling and whitespace rules into Android text spans.
 */
public final class TtmlStyleUtil {
    /**
     * Apply the styles to a section of a {@link SpannableStringBuilder}.
     *
     * @param builder The targeted {@link SpannableStringBuilder}.
     * @param start The start of the range onto which the style should be applied.
     * @param end The end of the range onto which the style should be applied.
     * @param style The style to apply.
     */
    public static void applyStyle(SpannableStringBuilder builder, int start, int end,
                                  TtmlStyle style) {
        // Each span is added only when its value is set, so unset attributes leave the text
        // unchanged.
        if (style.getStyle() != -1) {
            builder.setSpan(new StyleSpan(style.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.isLinethrough()) {
            builder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.isUnderline()) {
            builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.hasFontColor()) {
            builder.setSpan(
                    new ForegroundColorSpan(style.getFontColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.hasBackgroundColor()) {
            builder.setSpan(
                    new BackgroundColorSpan(style.getBackgroundColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.getFontFamily() != null) {
            builder.setSpan(new TypefaceSpan(style.getFontFamily()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.getTextAlign() != null) {
            builder.setSpan(new AlignmentSpan.Standard(style.getTextAlign()), start,
                    end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // In case 3 the value is divided by 100, so 150 gives a relative size of 1.5. Case 2 uses
        // it as the ratio itself. Case 1 uses it as an absolute size in dip.
        switch(style.getFontSizeUnit()) {
            case 3:
                builder.setSpan(new RelativeSizeSpan(style.getFontSize() / 100), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                builder.setSpan(new RelativeSizeSpan(style.getFontSize()), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                builder.setSpan(
                        new AbsoluteSizeSpan((int) style.getFontSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                // Do nothing.
                break;
        }
    }

    /**
     * Collapses XML whitespace into single spaces. For example, "a \r\n  b\t\tc" becomes
     * "a\nb\t\tc" after the first two steps and "a b c" at the end. A null input throws.
     */
    public static String normalizeWhitespace(String in) {
        return in.replaceAll("\r\n", "\n")
                .replaceAll(" *\n *", "\n")
                .replaceAll("\n", " ")
                .replaceAll("[ \t\\x0B\f\r]+", " ");
    }

    public static void ensureTrailingNewline(SpannableStringBuilder builder) {
        int length = builder.length();
        int i;
        // Trailing spaces are skipped but kept, so "ab  " becomes "ab  \n".
        for (i = length - 1; i >= 0; i--) {
            if (builder.charAt(i) != ' ') {
                break;
            }
        }
        // An empty or all-space builder gets nothing appended.
        if (i >= 0 && builder.charAt(i) != '\n') {
            builder.append('\n');
        }
    }

    /**
     * Takes a parent {@link TtmlStyle} and the ids of referenced global styles and returns the
     * merged styles.
     *
     * @param parent The parent {@link TtmlStyle}.
     * @param styleIds The style ids referenced by an xml element of the document.
     * @param globalStyles A collection of the document's global styles.
     * @return Returns the merged styles.
     */
    public static TtmlStyle resolveStyle(TtmlStyle parent, String[] styleIds,
                                         Map<String, TtmlStyle> globalStyles) {
        // With several ids, the styles are applied in array order onto one result.
        if (parent == null) {
            if (styleIds == null) {
                // No styles at all.
                return null;
            } else if (styleIds.length == 1) {
                // Only current styles.
                return globalStyles.get(styleIds[0]);
            } else if (styleIds.length > 1) {
                // Chain multiple referenced styles into a new style.
                TtmlStyle chainedStyle = new TtmlStyle();
                for (String id : styleIds) {
                    chainedStyle.a(globalStyles.get(id));
                }
                return chainedStyle;
            }
        } else /* parent != null */ {
            // Here the parent is merged into in place and returned; an empty id array leaves it as
            // it was.
            if (styleIds != null && styleIds.length == 1) {
                // Merge child style onto parent.
                return parent.a(globalStyles.get(styleIds[0]));
            } else if (styleIds != null && styleIds.length > 1) {
                // Chain multiple child styles and merge onto parent.
                for (String id : styleIds) {
                    parent.a(globalStyles.get(id));
                }
                return parent;
            }
        }
        // No style ids to apply -> return parent
        return parent;
    }
}
