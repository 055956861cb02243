package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of an AR camera preview with points projected over it. The camera (viewWidth x
 * viewHeight frames) streams into {@link #surfaceTexture}; each frame is drawn over the whole
 * surface (previewWidth x previewHeight, known once the surface has a size). Subclasses create the
 * projectors in onSurfaceCreated and place the points in {@link #updateOverlay}.
 */
public abstract class CameraPreviewBase extends CameraPreviewCore {

    public int viewWidth;
    public int viewHeight;
    public int previewWidth;
    public int previewHeight;

    public final ArrayList<ArProjector> projectors = new ArrayList<>();
    /** Number of points to show. */
    public int itemCount;

    public CameraPreviewBase(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        super(context, frameListener);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        previewWidth = width;
        previewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * Takes the views and points to show; by default it places them at once through
     * {@link #updateOverlay}.
     */
    public void setup(float[] matrix, LayoutInflater inflater, TextView textView,
                      RelativeLayout container, OverlayLayer textLayout, ArrayList<Object> poiList,
                      FragmentActivity activity) {
        updateOverlay(matrix, inflater, container, textLayout, poiList, activity);
    }

    /**
     * Places the points for the latest frame, whose texture transform is given. By default it
     * only takes the number of points to show.
     */
    public void updateOverlay(float[] matrix, LayoutInflater inflater,
                              RelativeLayout cameraLayout, OverlayLayer overlay,
                              ArrayList<Object> tempDatalist, FragmentActivity activity) {
        itemCount = tempDatalist == null ? 0 : tempDatalist.size();
    }

    /** Streams the camera, when there is one, into a new external texture. */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        if (camera == null) {
            return;
        }
        try {
            if (textureRenderer == null) {
                textureRenderer = new TextureRenderer(viewWidth, viewHeight, previewWidth, previewHeight);
            }
            textureId = textureRenderer.createTexture();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(frameListener);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
