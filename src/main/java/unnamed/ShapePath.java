/*
 * Records a shape outline as line and arc operations in local coordinates, tracking the current
 * end point as each is added. Later it replays them onto an Android Path under a given transform.
 * reset sets the start point and clears old operations; lineTo and addArc append in call order,
 * and applyToPath draws them in that same order.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.internal.Experimental;

import java.util.ArrayList;
import java.util.List;

@Experimental("The shapes API is currently experimental and subject to change")
public class ShapePath {
    public final List<PathOperation> operations = new ArrayList<>();
    public float endX;
    public float endY;
    public float startX;
    public float startY;

    /**
     * Each operation owns a scratch matrix that receives the inverse transform at draw time.
     */
    public static abstract class PathOperation {
        public final Matrix matrix = new Matrix();

        public abstract void applyToPath(Matrix transformMatrix, Path path);

        public PathOperation() {
        }
    }

    public static class ArcPath extends PathOperation {
        /**
         * One static rectangle is reused by every arc and overwritten on each draw.
         */
        public static final RectF RECT = new RectF();
        public float bottom;
        public float left;
        public float right;
        public float startAngle;
        public float sweepAngle;
        public float top;

        public ArcPath(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            // Maps the path back into local space, appends the segment there, then maps it forward
            // again, so local coordinates land in transformed space along with what the path
            // already holds.
            Matrix inverse = this.matrix;
            transform.invert(inverse);
            path.transform(inverse);
            RECT.set(this.left, this.top, this.right, this.bottom);
            // With forceMoveTo false, arcTo first draws a line from the current point to the arc's
            // start.
            path.arcTo(RECT, this.startAngle, this.sweepAngle, false);
            path.transform(transform);
        }
    }

    public static class LinePath extends PathOperation {
        public float x;
        public float y;

        public LinePath() {
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            Matrix inverse = this.matrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(this.x, this.y);
            path.transform(transform);
        }
    }

    public ShapePath() {
        reset(0.0f, 0.0f);
    }

    public void reset(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
        this.operations.clear();
    }

    public void lineTo(float x, float y) {
        LinePath operation = new LinePath();
        operation.x = x;
        operation.y = y;
        this.operations.add(operation);
        this.endX = x;
        this.endY = y;
    }

    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcPath arc = new ArcPath(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        this.operations.add(arc);

        // The end point is the ellipse point at the end angle in degrees; e.g. bounds 0,0,10,10
        // with start 0 and sweep 90 give angle 90, so endX = 5 + 5·cos 90° = 5 and endY = 5 +
        // 5·sin 90° = 10.
        float endAngle = startAngle + sweepAngle;
        this.endX = (left + right) * 0.5f + ((right - left) / 2.0f) * (float) Math.cos(Math.toRadians(endAngle));
        this.endY = (top + bottom) * 0.5f + ((bottom - top) / 2.0f) * (float) Math.sin(Math.toRadians(endAngle));
    }

    /**
     * The start point is never moved to here, so the caller must position the path first.
     */
    public void applyToPath(Matrix transform, Path path) {
        int size = this.operations.size();
        for (int i = 0; i < size; i++) {
            this.operations.get(i).applyToPath(transform, path);
        }
    }
}
