/*
 * Tilts each page about the Y axis by up to 30 degrees, in proportion to its position. It then
 * shifts the page sideways by as much as the perspective rotation pulls its corner in. The static
 * Matrix, Camera and point array are scratch space reused on every call, so calls must not
 * overlap.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

/**
 * Y旋转处理Transformer
 */
public class RotateYPageTransformer extends BasePageTransformer {

    public final static Matrix matrix = new Matrix();
    public final static Camera camera = new Camera();
    public final static float[] mappedPoint = new float[2];

    @Override
    public void transformPage(View view, float position) {
        // Example: position -0.5 gives 15 degrees, position 0.5 gives -15 degrees, and position 0
        // gives no rotation.
        float rotationDegree = (position < 0) ? 30f : -30f;
        rotationDegree *= Math.abs(position);

        float translationX = calculateRotationOffset(rotationDegree, view.getWidth(), view.getHeight());
        ViewPropertyCompat.setTranslationX(view, translationX);
        ViewPropertyCompat.setPivotX(view, view.getWidth() * 0.5f);
        ViewPropertyCompat.setPivotY(view, 0f);
        ViewPropertyCompat.setRotationY(view, rotationDegree);
    }

    public static final float calculateRotationOffset(final float rotation, final int width, final int height) {
        matrix.reset();
        camera.save();
        camera.rotateY(Math.abs(rotation));
        camera.getMatrix(matrix);
        camera.restore();

        // Translating before and after the rotation makes it turn about the view's centre. The
        // value returned is how far the bottom-right corner moved, signed like the rotation.
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        matrix.postTranslate(width * 0.5f, height * 0.5f);
        mappedPoint[0] = width;
        mappedPoint[1] = height;
        matrix.mapPoints(mappedPoint);
        return (width - mappedPoint[0]) * (rotation > 0.0f ? 1.0f : -1.0f);
    }
}
