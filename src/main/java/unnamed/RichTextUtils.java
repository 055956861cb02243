/*
 * Helpers for building styled text. applySpans turns a TextStyle into Android spans over a range.
 * normalizeWhitespace folds line breaks and runs of blanks into single spaces.
 * ensureTrailingNewline ends a paragraph with a line break, and mergeStyles combines class styles
 * looked up in a map. The methods are static and share no state.
 */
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

public final class RichTextUtils {

	/*
	 * 根据样式为SpannableStringBuilder的指定区间设置span
	 */
	public static void applySpans(SpannableStringBuilder spannableString, int start,
						   int end, TextStyle style) {
		// 加粗、斜体
		if (style.getStyle() != -1) {
			// A style value of -1 means neither bold nor italic. Every span here uses
			// SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either end of the range does not
			// take the style.
			spannableString.setSpan(new StyleSpan(style.getStyle()), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 删除线
		if (style.isLinethrough()) {
			spannableString.setSpan(new StrikethroughSpan(), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 下划线
		if (style.isUnderline()) {
			spannableString.setSpan(new UnderlineSpan(), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 字体颜色
		if (style.hasFontColor()) {
			spannableString.setSpan(new ForegroundColorSpan(style.getFontColor()), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 背景颜色
		if (style.hasBackgroundColor()) {
			spannableString.setSpan(new BackgroundColorSpan(style.getBackgroundColor()), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 字体
		if (style.getFontFamily() != null) {
			spannableString.setSpan(new TypefaceSpan(style.getFontFamily()), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 对齐方式
		if (style.getTextAlign() != null ) {
			spannableString.setSpan(new AlignmentSpan.Standard(style.getTextAlign()), start,
					end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// 字体大小
		if (style.getFontSizeUnit() != -1) {
			// Unit 1 is an absolute size in dip, cut to an int; 2 is a plain multiplier; 3 is a
			// percentage, so 150 becomes 1.5 times. A unit of -1 or any other number adds no size
			// span.
			switch (style.getFontSizeUnit()) {
			case 1:
				spannableString.setSpan(new AbsoluteSizeSpan((int) style
						.getFontSize(), true), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 2:
				spannableString.setSpan(
						new RelativeSizeSpan(style.getFontSize()), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case 3:
				spannableString.setSpan(new RelativeSizeSpan(style
						.getFontSize() / 100), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			}
		}
	}

	/**
	 *	将换行及连续空白替换为单个空格
	 */
	public static String normalizeWhitespace(String string) {
		// The order matters: CRLF becomes LF, spaces around each LF are removed, each LF becomes a
		// space, then runs of space, tab, vertical tab, form feed or CR collapse to one space. "a
		// \r\n  b" becomes "a b".
		string = string.replaceAll("\r\n", "\n");
		string = string.replaceAll(" *\n *", "\n");
		string = string.replaceAll("\n", " ");
		return string.replaceAll("[ \t\\x0B\f\r]+", " ");
	}

	/**
	 * 末尾非空格字符不是换行符时加换行符
	 */
	public static void ensureTrailingNewline(SpannableStringBuilder paragraph) {
		// Scans back over trailing spaces only. An empty or all-space builder gets nothing, "ab  "
		// gets a line break after the spaces, and "ab\n  " is left as it is.
		int last_nonspace_pos = paragraph.length() - 1;
		while (last_nonspace_pos >= 0
				&& paragraph.charAt(last_nonspace_pos) == ' ') {
			last_nonspace_pos--;
		}

		if (last_nonspace_pos >= 0
				&& paragraph.charAt(last_nonspace_pos) != '\n') {
			paragraph.append('\n');
		}
	}

	/**
	 *	样式融合
	 */
	public static TextStyle mergeStyles(TextStyle lastStyle, String[] classList,
                                 Map<String, TextStyle> allStyles) {
		// With no previous style, a single class returns a copy of the map's style. Several classes
		// are inherited into a new style in array order. With a previous style, classes are
		// inherited into it. A null class list, or an empty class list, returns lastStyle
		// unchanged.
		if (lastStyle == null && classList == null) {
			return null;
		} else if (lastStyle == null && classList.length == 1) {
			return new TextStyle().inherit(allStyles.get(classList[0]));
		} else if (lastStyle == null && classList.length > 1) {
			TextStyle newStyle = new TextStyle();
			for (String style : classList) {
				newStyle.inherit(allStyles.get(style));
			}
			return newStyle;
		} else if (lastStyle != null && classList != null) {
			if (classList.length == 1) {
				// Returns whatever inherit returns here, while the multi-class branch below
				// returns lastStyle itself after inheriting into it.
				TextStyle newStyle = lastStyle.inherit(allStyles
						.get(classList[0]));
				return newStyle;
			} else if (classList.length > 1) {
				for (String style : classList) {
					lastStyle.inherit(allStyles.get(style));
				}
			}
		}
		return lastStyle;
	}
}
