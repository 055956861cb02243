/*
 * Builds a PropertyValuesHolder that moves a PointF property along the given Path, passing no type
 * converter.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimatorUtils {
    public static PropertyValuesHolder createPointValuesHolder(Property<?, PointF> property, Path path){
        return PropertyValuesHolder.ofObject(property,null, path);
    }
}
