package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of an AR camera preview kept in off-screen buffers. The camera (previewWidth x
 * previewHeight frames) streams into {@link #surfaceTexture}; each frame is drawn over the whole
 * surface (videoWidth x videoHeight, known once the surface has a size). Subclasses create the
 * texture and buffers in onSurfaceCreated and place the labels in {@link #processFrame}.
 */
public abstract class CameraPreviewBase2 implements GLSurfaceView.Renderer {

    public final Context appContext;
    public final SurfaceTexture.OnFrameAvailableListener frameListener;

    public Camera camera;
    public int previewWidth;
    public int previewHeight;
    public int videoWidth;
    public int videoHeight;

    public TextureRenderer textureRenderer;
    public SurfaceTexture surfaceTexture;
    public int textureId = -1;
    public final ArrayList<PreviewBuffer> previewBuffers = new ArrayList<>();
    public final float[] textureTransform = new float[16];

    public CameraPreviewBase2(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.frameListener = frameListener;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        GLES20.glViewport(0, 0, width, height);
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

    /** Places the labels for the latest frame, whose texture transform is given. */
    public abstract void processFrame(float[] textureTransform, LayoutInflater inflater,
                                      RelativeLayout labelsParentLayout, OverlayLayer cameraManager,
                                      ArrayList<PreviewController> labelManagerList,
                                      FragmentActivity activity);
}
