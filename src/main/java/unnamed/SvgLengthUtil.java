/*
 * Helpers for reading SVG attributes from a pull parser: a name lookup, an XML entity escaper, and
 * a length parser that turns unit-suffixed values into pixels using a dpi and, for percentages,
 * the given width and height.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

/**
 * 处理SVG图片的类
 */
public class SvgLengthUtil {

    /**
     * Scans the current element's attributes in order and returns the first whose name matches
     * exactly and case-sensitively; null when none does.
     */
    public static final String findAttribute(String attribute, XmlPullParser reader) {

        int n = reader.getAttributeCount();
        for (int x = 0; x < n; x++) {

            String name = reader.getAttributeName(x);
            if (name.equals(attribute)) {

                return reader.getAttributeValue(x);
            }
        }
        return null;
    }

    public static final String escapeXml(String orig) {
        // & 须最先替换，否则会把已生成的实体再次转义
        return orig.replaceAll("&", "&amp;")
                .replaceAll("\"", "&quot;")
                .replaceAll("'", "&apos;")
                .replaceAll("<", "&lt;")
                .replaceAll(">", "&gt;");
    }

    /**
     * Returns null when the attribute is absent; otherwise strips the unit suffix and scales by
     * dpi, e.g. "36pt" at dpi 144 gives 36 * 144 / 72 = 72, while "px" values come back unscaled.
     */
    public static final Float parseLength(String attribute, XmlPullParser reader, float dpi, float width, float height) {

        String value = findAttribute(attribute, reader);
        if (value == null) {

            return null;
        } else if (value.endsWith("px")) {

            return Float.parseFloat(value.substring(0, value.length() - 2));
        } else if (value.endsWith("pt")) {

            return Float.valueOf(value.substring(0, value.length() - 2)) * dpi / 72;
        } else if (value.endsWith("pc")) {

            return Float.valueOf(value.substring(0, value.length() - 2)) * dpi / 6;
        } else if (value.endsWith("cm")) {

            return Float.valueOf(value.substring(0, value.length() - 2)) * dpi / 2.54F;
        } else if (value.endsWith("mm")) {

            return Float.valueOf(value.substring(0, value.length() - 2)) * dpi / 25.4F;
        } else if (value.endsWith("%")) {

            Float v = Float.valueOf(value.substring(0, value.length() - 1));
            float total;
            // The x test runs first, so names like "cx" or "rx" use width: "50%" with width 200
            // gives 50 * 2 = 100. A name matching neither, such as "r", averages: width 200 and
            // height 100 give 50 * 1.5 = 75.
            if (attribute.contains("x") || attribute.equals("width")) {

                total = width / 100.0F;
            } else if (attribute.contains("y") || attribute.equals("height")) {

                total = height / 100.0F;
            } else {

                // AVG
                total = (height + width) / 2.0F / 100.0F;
            }
            return v * total;
        } else if (value.endsWith("in")) {

            return Float.valueOf(value.substring(0, value.length() - 2)) * dpi;
        }
        return Float.valueOf(value);
    }
}
