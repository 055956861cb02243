package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a shape outline from a resource: an SVG file under res/raw (its {@code path} elements,
 * sized by width/height or viewBox), or a vector drawable (its {@code pathData}, sized by the
 * viewport). Without a size, the bounds of the paths are used.
 */
public final class ShapeLoader {

    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private ShapeLoader() {
    }

    public static ShapeOutline load(Context context, int resId) {
        Resources res = context.getResources();
        try {
            if ("raw".equals(res.getResourceTypeName(resId))) {
                InputStream in = res.openRawResource(resId);
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, null);
                    return read(parser, null);
                } finally {
                    in.close();
                }
            }
            XmlResourceParser xml = res.getXml(resId);
            try {
                return read(xml, ANDROID_NS);
            } finally {
                xml.close();
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot read shape resource " + resId, e);
        }
    }

    /** ns null reads SVG names, otherwise vector drawable names in that namespace. */
    public static ShapeOutline read(XmlPullParser parser, String ns) throws XmlPullParserException, IOException {
        Path path = new Path();
        float width = 0;
        float height = 0;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (ns == null && "svg".equals(tag)) {
                String viewBox = parser.getAttributeValue(null, "viewBox");
                if (viewBox != null) {
                    String[] parts = viewBox.trim().split("[\\s,]+");
                    if (parts.length == 4) {
                        width = Float.parseFloat(parts[2]);
                        height = Float.parseFloat(parts[3]);
                    }
                }
                if (width <= 0 || height <= 0) {
                    width = size(parser.getAttributeValue(null, "width"));
                    height = size(parser.getAttributeValue(null, "height"));
                }
            } else if (ns != null && "vector".equals(tag)) {
                width = size(parser.getAttributeValue(ns, "viewportWidth"));
                height = size(parser.getAttributeValue(ns, "viewportHeight"));
            } else if ("path".equals(tag)) {
                String data = ns == null ? parser.getAttributeValue(null, "d") : parser.getAttributeValue(ns, "pathData");
                if (data != null) {
                    Path part = PathParser.createPathFromPathData(data);
                    if (part != null) {
                        path.addPath(part);
                    }
                }
            }
        }
        if (width <= 0 || height <= 0) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            width = bounds.right;
            height = bounds.bottom;
        }
        return new ShapeOutline(path, width, height);
    }

    /** A number with an optional unit suffix (px, dp ...), 0 when absent or unreadable. */
    public static float size(String value) {
        if (value == null) {
            return 0;
        }
        String number = value.trim().replaceAll("[^0-9.eE+\\-]+$", "");
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
