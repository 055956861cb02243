/*
 * Static float helpers for distances, the largest of four values, a fit check and linear
 * interpolation.
 */
package unnamed;

public final class GeometryMath {
    /**
     * Returns the distance from the origin to the farthest rectangle corner. Example: origin (0,0)
     * with rectangle 0,0,3,4 gives corner distances 0, 3, 4 and 5, so the result is 5.
     */
    public static float maxRectEdge(float originX, float originY, float left, float top, float right, float bottom) {
        float distanceTopLeftCorner = distance(originX, originY, left, top);
        float distanceTopRightCorner = distance(originX, originY, right, top);
        float distanceBottomRightCorner = distance(originX, originY, right, bottom);
        float distanceBottomLeftCorner = distance(originX, originY, left, bottom);

        return maxOf4(distanceTopLeftCorner, distanceTopRightCorner, distanceBottomRightCorner, distanceBottomLeftCorner);
    }

    public static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    public static float maxOf4(float a, float b, float c, float d) {
        float max = a;
        // a is kept only if it is strictly greater than the other three; otherwise the largest of
        // b, c and d is taken. A tie gives back an equal value either way.
        if (!(max > b && max > c && max > d)) {
            max = (b > c && b > d) ? b : ((c > d) ? c : d);
        }
        return max;
    }

    public static boolean fitsWithin(float gridDimLen, float boardDim, float padding) {
        // Example: grid 90, padding 10, board 100 gives true, since 100 <= 100.
        return gridDimLen + padding <= boardDim;
    }

    /**
     * Ratio 0 gives begin and ratio 1 gives end. Example: lerp(10, 20, 0.25) = 7.5 + 5 = 12.5.
     */
    public static float lerp(float begin, float end, float ratio) {
        return begin * (1.0f - ratio) + end * ratio;
    }
}
