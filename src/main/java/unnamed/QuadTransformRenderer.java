/*
 * Keeps the matrix state for a quad that sits at depth -2 in front of a camera at the origin. The
 * vertex buffer and identity model matrix are created once in the constructor. On each drawFrame,
 * the projection comes from GlRenderUtil and updateMatrices rebuilds the view matrix from the
 * rotation and offset fields. The centre of the quad is then projected into screenPoint by a
 * subclass's projectPoint.
 */
package unnamed;

import android.opengl.Matrix;

import map.baidu.ar.camera.GLException;

/**
 * 四边形渲染器，根据旋转角度计算视图矩阵，并将四边形中心投影到屏幕空间
 */
public abstract class QuadTransformRenderer {
    /** 四边形的四个顶点，每个顶点依次为 x, y, z, u, v */
    public final float[] quadVertices = {
            -0.25f, -0.25f, -2, 0, 0,
            0.25f, -0.25f, -2, 1, 0,
            -0.25f, 0.25f, -2, 0, 1,
            0.25f, 0.25f, -2, 1, 1};

    /** 用于渲染的VertexBuffer，在构造时创建 */
    public VertexBuffer vertexBuffer;

    // 视图矩阵参数
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float offsetX;
    public float offsetY;

    // 当前绘制的屏幕大小
    public int width;
    public int height;

    // 最终的MVP矩阵
    public float[] mvpMatrix = new float[16];
    /** 投影矩阵 */
    public float[] projectionMatrix = new float[16];
    /** 视图矩阵 */
    public float[] viewMatrix = new float[16];
    /** 模型矩阵，初始化为单位矩阵 */
    public float[] modelMatrix = new float[16];
    /**
     * Built from the aspect ratio on every update and handed to projectPoint as its vpMatrix
     * argument; mvpMatrix is built from projectionMatrix instead.
     */
    public float[] frustumMatrix = new float[16];

    /** 四边形中心点在屏幕空间的坐标 */
    public float[] screenPoint = new float[2];


    public QuadTransformRenderer(int width, int height) throws GLException {
        this.width = width;
        this.height = height;
        vertexBuffer = new VertexBuffer(quadVertices);
        vertexBuffer.init();

        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * projectionMatrix must be fetched before updateMatrices, because the multiply there reads it.
     */
    public void drawFrame() {
        GlRenderUtil.prepareFrame();
        GlRenderUtil.clearFrame();
        // 获取投影矩阵
        projectionMatrix = GlRenderUtil.getProjectionMatrix();

        // 根据视图参数计算视图矩阵
        updateMatrices();

        GlRenderUtil.finishFrame();
    }

    /**
     * 根据视图参数计算MVP矩阵，并计算四边形中心点的屏幕坐标
     */
    public void updateMatrices() {
        // 计算四边形所在屏幕的比例
        float ratio2 = (float) width / (float) height;

        float left;
        float right;
        float bottom;
        float top;
        // The shorter screen side spans ±0.25 and the longer side grows with it. For 1080x1920,
        // ratio2 is 0.5625, so top and bottom are ±0.444 and left and right are ±0.25. For
        // 1920x1080, left and right are ±0.444.
        if (ratio2 >= 1.0f) {
            bottom = -0.25f;
            top = 0.25f;
            left = -0.25f * ratio2;
            right = 0.25f * ratio2;
        } else {
            bottom = -0.25f / ratio2;
            top = 0.25f / ratio2;
            left = -0.25f;
            right = 0.25f;
        }

        // The eye is at the origin looking at (0,0,-2), the quad's plane, with +Y up. The
        // rotations below are applied on top of that view in X, Y, Z order.
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, 0, 0, 0, -2, 0, 1, 0);
        Matrix.rotateM(viewMatrix, 0, -rotationX + offsetX, 1, 0, 0);
        Matrix.rotateM(viewMatrix, 0, rotationY + offsetY, 0, 1, 0);
        Matrix.rotateM(viewMatrix, 0, -rotationZ, 0, 0, 1);
        Matrix.frustumM(frustumMatrix, 0, left, right, bottom, top, 1, 1000);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // 计算四边形中心点转换到屏幕空间下的坐标
        float[] screenVp = {0, 0, width, height};
        // (0,0,-2) is the quad's centre, the mean of its four vertices.
        screenPoint = projectPoint(0, 0, -2, mvpMatrix, frustumMatrix, screenVp);
    }

    /**
     * 将模型空间下的坐标转换到屏幕空间下
     */
    public abstract float[] projectPoint(float modelX, float modelY, float modelZ, float[] mvpMatrix, float[] vpMatrix, float[] screenVp);
}
