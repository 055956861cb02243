/*
 * Draws an external camera texture onto a full-screen quad with OpenGL ES 2.0. The constructor
 * builds a fixed MVP matrix once and sets up the vertex buffer. createTexture must run before draw
 * so that textureId is valid. draw then binds that texture to unit 0 along with the per-frame
 * texture transform.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import map.baidu.ar.camera.GLException;

public class TextureRenderer {
    /**
     * Four quad corners in triangle-strip order, each written as x, y, z followed by a texture
     * coordinate pair.
     */
    public final float[] vertexCoords =
        new float[] { -1.0f, -1.0f, 0, 0.0f, 0.0f, 1.0f, -1.0f, 0, 1.0f, 0.0f,

            -1.0f, 1.0f, 0, 0.0f, 1.0f, 1.0f, 1.0f, 0, 1.0f, 1.0f, };
    public int          videoWidth;
    public int          videoHeight;
    public int          textureId;
    public float[] rotationMatrix = new float[16];
    public float[] viewMatrix = new float[16];
    public float[] projectionMatrix = new float[16];
    public int          viewWidth;
    public int          viewHeight;

    public VertexBuffer    program;
    
    public float[] mvpMatrix = new float[16];

    public TextureRenderer(int videoWidth, int videoHeight, int screenWidth, int screenHeight)
            throws GLException {
        
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.viewWidth = screenWidth;
        this.viewHeight = screenHeight;
        // -1 表示尚未创建纹理
        textureId = -1;
        
        // OpenGl 画布上的0, 0点是画布中央; x和y轴范围为（-1, 1）
        // 因此这里设置的上下左右分别为画布中的最大边界点
        float l = -1.0f;
        float r = 1.0f;
        float b = -1.0f;
        float t = 1.0f;
        
        // 平截头体视椎尺寸等于opengl的画布（windows）尺寸
        // 保持原始视频和容器的宽高比例
        float ratio = (float) screenWidth / screenHeight / ((float) videoWidth / videoHeight);
        if (ratio >= 1.0f) {
            l = -1.0f / ratio;
            r = 1.0f / ratio;
        } else {
            b = -ratio;
            t = ratio;
        }
        
        // 绕z轴旋转270度
        // 旋转矩阵
        Matrix.setIdentityM(rotationMatrix, 0);
        Matrix.rotateM(rotationMatrix, 0, 270.0f, 0.0f, 0.0f, 1.0f);

        // 观察矩阵
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, -3.0f, 0, 0, 0, 0, 1.0f, 0);

        // 投影矩阵
        Matrix.frustumM(projectionMatrix, 0, l, r, b, t, 3, 7);

        // 旋转，观察，投影矩阵相乘得到mvp总矩阵
        // 最终点坐标 = mvpMatrix * 顶点坐标
        float[] viewRotationMatrix = new float[16];
        // The right-hand matrix acts on the vertex first, so rotation applies first, then view,
        // then projection.
        Matrix.multiplyMM(viewRotationMatrix, 0, viewMatrix, 0, rotationMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewRotationMatrix, 0);

        // 创建矩形顶点
        program = new VertexBuffer(vertexCoords);
        
        program.setup();
    }

    /**
     * 开始绘制
     * @param transformMatrix 表面纹理矩阵
     */
    public void draw(float[] transformMatrix) throws GLException {
        
        // 传递mvp总矩阵和表面纹理矩阵到顶点着色器
        program.setMatrices(mvpMatrix, transformMatrix);

        // 绑定表面纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Sampler unit 0 matches the GL_TEXTURE0 activated above.
        GLES20.glUniform1i(program.getTextureUniform(), 0);

        // 开始绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public int createTexture() {
        textureId = GLTextureHelper.createTexture();
        return textureId;
    }
}
