package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the AR camera preview renderers share: the camera streams into {@link #surfaceTexture},
 * and each frame is drawn over the whole surface through {@link #textureRenderer}. Subclasses
 * keep the sizes and create the texture in onSurfaceCreated.
 */
public abstract class CameraPreviewCore implements GLSurfaceView.Renderer {

    public final Context appContext;
    public final SurfaceTexture.OnFrameAvailableListener frameListener;

    public Camera camera;

    public TextureRenderer textureRenderer;
    public SurfaceTexture surfaceTexture;
    public int textureId = -1;
    public final float[] textureTransform = new float[16];

    public CameraPreviewCore(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.frameListener = frameListener;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (surfaceTexture == null || textureRenderer == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(textureTransform);
        try {
            textureRenderer.draw(textureTransform);
        } catch (map.baidu.ar.camera.GLException e) {
            e.printStackTrace();
        }
    }
}
