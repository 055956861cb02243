package unnamed;

import com.google.android.material.internal.Experimental;

/**
 * Helper class used to generate shape paths.
 *
 */
@Experimental("The shapes API is currently experimental and subject to change")
public class ShapePathHelper {
    /**
     * Adds a straight line to (<code>pointX</code>, 0) to the given <code>shapePath</code>.
     */
    public void addPoint(float pointX, float pointY, ShapePath shapePath) {
        // pointY is ignored, so the line always ends on y = 0.
        shapePath.lineTo(pointX, 0);
    }
}
