/*
 * Builds a rotated AR camera view and a perspective frustum from inherited size, angle and matrix
 * fields, then projects the fixed point (0, 0, -2) to screen pixels and stores them in
 * screenPoint. updateMatrices fills viewMatrix, frustumMatrix and mvpMatrix in turn, then passes
 * mvpMatrix and frustumMatrix to the hand-written projectPoint.
 */
package unnamed;

import android.opengl.Matrix;
import android.util.Log;

import map.baidu.ar.camera.GLException;

public class ArProjector extends QuadTransformRenderer {

    public ArProjector(int surfaceWidth, int surfaceHeignt) throws GLException {
        super(surfaceWidth, surfaceHeignt);
    }

    @Override
    public void updateMatrices() {

        // The float cast keeps the fraction of the ratio; a zero height makes this infinite or
        // NaN.
        float screenScale = (float)width /  height;
        float left, right, bottom, top;

        // Landscape 2.0 gives x from -0.5 to 0.5, y from -0.25 to 0.25; portrait 0.5625 gives x from
        // -0.25 to 0.25, y about -0.444 to 0.444.
        if( screenScale >= 1 ){
            left   = -0.25f * screenScale;
            right = -left;
            bottom = -0.25f;
            top     = 0.25f;
        }
        else{
            left   = -0.25f;
            right = -left;
            bottom = -0.25f / screenScale;
            top     = 0.25f / screenScale;
        }

        Matrix.setLookAtM(viewMatrix, 0, 0, 0, 0, 0, 0, -2, 0, 1, 0);
        // 旋转模型
        Matrix.rotateM(viewMatrix, 0, rotationZ + offsetY, 0, 1, 0);
        Matrix.rotateM(viewMatrix, 0, -rotationX + offsetX, 1, 0, 0);
        // rotateM post-multiplies, so points are turned about z first, then x, then y.
        Matrix.rotateM(viewMatrix, 0, -rotationY, 0, 0, 1);

        Matrix.frustumM(frustumMatrix, 0, left, right, bottom, top, 1, 1000);
        // mvpMatrix = projectionMatrix * viewMatrix
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        float[] viewport = {0, 0, width, height};
        // This is the point straight ahead of the unrotated eye, so screenPoint follows that
        // target as the angles change.
        screenPoint = this.projectPoint(0, 0, -2, mvpMatrix, frustumMatrix, viewport);

        Log.e("pointXY", "  x = "   + screenPoint[0]+ " y = "  + screenPoint[1]);
    }

    /**
     * 将点投影到屏幕坐标
     * @param viewport 视口 {x, y, width, height}
     * @return [0] [1] 为屏幕点X Y，[2] 为深度；不可见时 X Y 为 -9999
     */
    @Override
    public float[] projectPoint(float x, float y, float z, float modelView[], float projection[], float[] viewport) {
        float[] result = new float[3];
        result[0] = -9999;
        result[1] = -9999;

        float[] eyePointXYZW = new float[4];
        eyePointXYZW[0]  = modelView[0] * x   + modelView[ 4] * y    + modelView[ 8] * z   +  modelView[12] * 1;
        eyePointXYZW[1] = modelView[1] * x  + modelView[ 5] * y    + modelView[ 9] * z   +  modelView[13] * 1;
        eyePointXYZW[2] = modelView[2] * x  + modelView[ 6] * y    + modelView[10] * z   +  modelView[14] * 1;
        eyePointXYZW[3]  = modelView[3] * x   + modelView[ 7] * y    + modelView[11] * z   +  modelView[15] * 1;

        float[] clipXYZ  = new float[3];
        clipXYZ[0] = projection[0] * eyePointXYZW[0] + projection[ 4] * eyePointXYZW[1]
                + projection[ 8] * eyePointXYZW[2] + projection[12] * eyePointXYZW[3];
        clipXYZ[1] = projection[1] * eyePointXYZW[0] + projection[ 5] * eyePointXYZW[1]
                + projection[ 9] * eyePointXYZW[2] + projection[13] * eyePointXYZW[3];
        clipXYZ[2] = projection[2] * eyePointXYZW[0] + projection[ 6] * eyePointXYZW[1]
                + projection[10] * eyePointXYZW[2] + projection[14] * eyePointXYZW[3];
        // For a perspective matrix, clip w is minus eye z, so it is taken directly rather than
        // from projection row 3.
        float clipW = -eyePointXYZW[2];

        if (clipW == 0.0) {
            return result;
        }

        clipW = 1 / clipW;
        // NDC -1..1 maps across the viewport: NDC x 0 in a 1080-wide view gives 540.
        result[0] = viewport[0] + viewport[2] * (clipXYZ[0] * clipW * 0.5f  + 0.5f );
        // Y is flipped to a top-left origin: with height 1920, NDC y 0.5 gives 1920 − 1440 = 480.
        result[1] = viewport[3] - ( viewport[1] + viewport[3] * (clipXYZ[1] * clipW * 0.5f + 0.5f) );
        result[2] = clipXYZ[2] * clipW;
        result[2] = 0.5f + 0.5f * result[2];
        // Depth outside 0..1 means beyond the near or far plane or, with the frustum above, behind
        // the eye; a point off the screen sides but inside the depth range keeps its coordinates.
        if (result[2] < 0 || result[2] > 1) {
            result[0] = -9999;
            result[1] = -9999;
        }
        return result;
    }
}
