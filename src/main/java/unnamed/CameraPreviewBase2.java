package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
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
public abstract class CameraPreviewBase2 extends CameraPreviewCore {

    public int previewWidth;
    public int previewHeight;
    public int videoWidth;
    public int videoHeight;

    public final ArrayList<PreviewBuffer> previewBuffers = new ArrayList<>();

    public CameraPreviewBase2(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        super(context, frameListener);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    /** Places the labels for the latest frame, whose texture transform is given. */
    public abstract void processFrame(float[] textureTransform, LayoutInflater inflater,
                                      RelativeLayout labelsParentLayout, OverlayLayer cameraManager,
                                      ArrayList<PreviewController> labelManagerList,
                                      FragmentActivity activity);
}
