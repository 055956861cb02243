package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import map.baidu.ar.camera.GLException;

/**
 * A quad of vertices (x, y, z, u, v each) with the shader program that draws an external camera
 * texture over it. {@link #setup()} (or {@link #init()}) builds the program on the GL thread;
 * {@link #setMatrices(float[], float[])} makes it current with the given matrices.
 */
public class VertexBuffer {

    public static final int FLOAT_SIZE = 4;
    public static final int STRIDE = 5 * FLOAT_SIZE;

    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uSTMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public final FloatBuffer vertices;
    public int program;
    public int positionHandle;
    public int textureCoordHandle;
    public int mvpMatrixHandle;
    public int stMatrixHandle;
    public int textureUniform;

    public VertexBuffer(float[] vertexData) {
        vertices = ByteBuffer.allocateDirect(vertexData.length * FLOAT_SIZE)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(vertexData).position(0);
    }

    /** Same as {@link #setup()}. */
    public void init() throws GLException {
        setup();
    }

    /** Compiles and links the program and looks up its attributes and uniforms. */
    public void setup() throws GLException {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new GLException(GLES20.glGetError(), "glCreateProgram failed");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            program = 0;
            throw new GLException(GLES20.GL_INVALID_OPERATION, "Could not link program: " + log);
        }
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        textureUniform = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /** Uses the program, passes both matrices and points the attributes at the vertices. */
    public void setMatrices(float[] mvpMatrix, float[] textureMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, textureMatrix, 0);
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertices.position(3);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        vertices.position(0);
    }

    public int getTextureUniform() {
        return textureUniform;
    }

    public static int loadShader(int type, String source) throws GLException {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            throw new GLException(GLES20.glGetError(), "glCreateShader failed");
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new GLException(GLES20.GL_INVALID_OPERATION, "Could not compile shader " + type + ": " + log);
        }
        return shader;
    }
}
