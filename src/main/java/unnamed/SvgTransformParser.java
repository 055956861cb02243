package unnamed;

import android.graphics.Matrix;

public class SvgTransformParser {
    public static final String TAG = LogTags.class.getSimpleName();

    // Helper function - processes and applies a valid transform string to a matrix.
    public static void applyTransform(String transform, Matrix matrix) {
        // Each branch reads its numbers from just past the opening bracket. The substring offset
        // is the prefix length, e.g. 7 for "matrix(".
        if (transform.startsWith("matrix(")) {
            // split the floats - start after the first '('.
            PathParser parser = PathParser.parseNumbers(transform.substring(7));
            // Any count other than six leaves matrix unchanged.
            if (parser.values.size() == 6) {
                Matrix transformMatrix = new Matrix();
                // SVG matrix(a,b,c,d,e,f) lists columns, while Matrix.setValues takes rows, so the
                // values go in as a c e / b d f / 0 0 1.
                transformMatrix.setValues(new float[]{
                        parser.values.get(0).floatValue(),
                        parser.values.get(2).floatValue(),
                        parser.values.get(4).floatValue(),
                        parser.values.get(1).floatValue(),
                        parser.values.get(3).floatValue(),
                        parser.values.get(5).floatValue(),
                        0f, 0f, 1f});
                // Pre-concatenation makes this transform act on points before those already in
                // matrix. That matches the left-to-right order of the string.
                matrix.preConcat(transformMatrix);
            }
        } else if (transform.startsWith("translate(")) {
            // split the floats - start after the first '('.
            PathParser parser = PathParser.parseNumbers(transform.substring(10));
            if (parser.values.size() > 0) {
                float tx = parser.values.get(0).floatValue();
                // With one value, translate moves along x only.
                float ty = 0;
                if (parser.values.size() > 1) {
                    ty = parser.values.get(1).floatValue();
                }
                matrix.preTranslate(tx, ty);
            }
        } else if (transform.startsWith("scale(")) {
            // split the floats - start after the first '('.
            PathParser parser = PathParser.parseNumbers(transform.substring(6));
            if (parser.values.size() > 0) {
                float sx = parser.values.get(0).floatValue();
                // With one value, scale is uniform.
                float sy = sx;
                if (parser.values.size() > 1) {
                    sy = parser.values.get(1).floatValue();
                }
                matrix.preScale(sx, sy);
            }
        } else if (transform.startsWith("skewX(")) {
            // split the floats - start after the first '('.
            PathParser parser = PathParser.parseNumbers(transform.substring(6));
            if (parser.values.size() > 0) {
                // Skew angles are given in degrees.
                float sx = (float) Math.tan(Math.toRadians(parser.values.get(0).floatValue()));
                matrix.preSkew(sx, 0);
            }
        } else if (transform.startsWith("skewY(")) {
            // split the floats - start after the first '('.
            PathParser parser = PathParser.parseNumbers(transform.substring(6));
            if (parser.values.size() > 0) {
                float sy = (float) Math.tan(Math.toRadians(parser.values.get(0).floatValue()));
                matrix.preSkew(0, sy);
            }
        } else if (transform.startsWith("rotate(")) {
            // split the floats - start after the first '('.
            PathParser parser = PathParser.parseNumbers(transform.substring(7));
            if (parser.values.size() > 0) {
                float angle = parser.values.get(0).floatValue();
                float cx = 0;
                float cy = 0;
                // The centre is used only when both cx and cy are given. With one or two values
                // the rotation is about the origin.
                if (parser.values.size() > 2) {
                    cx = parser.values.get(1).floatValue();
                    cy = parser.values.get(2).floatValue();
                }
                // Each call pre-concatenates, so points are first moved by (-cx, -cy), then
                // rotated, then moved back, turning about (cx, cy).
                matrix.preTranslate(cx, cy);
                matrix.preRotate(angle);
                matrix.preTranslate(-cx, -cy);
            }
        } else {
            // An unknown transform is logged and skipped. parseTransform still goes on to the next
            // one.
            LogUtil.warn(TAG, "Invalid transform (" + transform + ")");
        }
    }

    /**
     * Returns a matrix containing the combined transforms of the string.
     */
    public static Matrix parseTransform(String stringValue) {
        Matrix matrix = new Matrix();
        String value = stringValue;
        while (true) {
            // Break the list of transforms into the first, and trim it from the list being parsed.
            applyTransform(value, matrix);
            // Find the close bracket and trim the string to exclude the transform just processed.
            int cutPoint = value.indexOf(")");
            // Stops when there is no ')' or nothing follows it. For "translate(10,20) scale(2)"
            // the second pass sees "scale(2)".
            if ((cutPoint > 0) && (value.length() > (cutPoint + 1))) {
                // Start from the close bracket to the end.
                value = value.substring(cutPoint + 1);
                // Trim leading whitespace and comma. Sometimes separated by a comma, sometimes a space.
                value = value.replaceFirst("[\\s,]*", "");
                // Look for the next transform using transform(
            } else {
                break;
            }
        }
        return matrix;
    }

}
