package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * The outline of a shape in its own coordinates, width x height units, as {@link ShapeLoader}
 * reads it.
 */
public class ShapeOutline {

    public final Path path;
    public final float width;
    public final float height;

    public ShapeOutline(Path path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /** Writes the outline, mapped by matrix, into dst. */
    public void transform(Matrix matrix, Path dst) {
        path.transform(matrix, dst);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
