package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * Frame steps shared by the AR renderers, and the projection they draw with (the identity until a
 * renderer sets another). Runs on the GL thread.
 */
public final class GlRenderUtil {

    public static final float[] projectionMatrix = new float[16];

    static {
        Matrix.setIdentityM(projectionMatrix, 0);
    }

    private GlRenderUtil() {
    }

    /** Turns on depth testing and alpha blending for the frame. */
    public static void prepareFrame() {
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /** Clears colour and depth. */
    public static void clearFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /** A copy of the current projection matrix. */
    public static float[] getProjectionMatrix() {
        return projectionMatrix.clone();
    }

    /** Undoes prepareFrame and hands the commands to the GPU. */
    public static void finishFrame() {
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glFlush();
    }
}
