/*
 * Extends a camera preview base with an OpenGL setup path. When the GL surface is created, it tops
 * up the shared preview buffer list to seven entries and makes a texture renderer once. It then
 * binds a fresh SurfaceTexture, built on a new texture, to the camera and starts the preview. Each
 * frame then reaches processFrame, which only starts the location service once the video width is
 * known. The camera, sizes, buffers, renderer and frame listener come from the base class, so the
 * camera must be set before the surface is created or setup is skipped.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import map.baidu.ar.camera.GLException;
import map.baidu.ar.camera.POIItem;

public class ArCameraPreview extends CameraPreviewBase2 {

    public static final String TAG = ArCameraPreview.class.getName();
    public ArrayList<POIItem> poiItems = new ArrayList<>();
    public boolean running = false;
    public int frameCount = 0;
    public PreviewController cameraHelper = null;
    public Bitmap cachedBitmap = null;
    public Context context;

    public ArCameraPreview(Context context, SurfaceTexture.OnFrameAvailableListener frameListener) {
        super(context, frameListener);
        this.context = context;
    }

    @Override
    public void processFrame(
            float[] textureTransform, LayoutInflater inflater,
            RelativeLayout labelsParentLayout, OverlayLayer cameraManager,
            ArrayList<PreviewController> labelManagerList,
            FragmentActivity activity
    ) {
        // A width of zero or less means the video size is not known yet, so nothing is done for
        // this frame, including starting location.
        if (videoWidth <= 0) {
            return;
        }

        // This start is attempted on every processed frame with a positive width, and a failure is
        // only logged, so the caller never sees it.
        try {
            LocationService.instance.start();
        } catch (Exception e) {
            Log.e(TAG, "Location service start failed", e);
        }

    }

    public final PreviewBuffer createPreviewBuffer() throws GLException {
        // Each buffer is sized from the preview width and height held by the base class.
        PreviewBuffer ppb = new PreviewBuffer(previewWidth, previewHeight);

        final Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f);

        return ppb;
    }

    /**
     * Called when the Surface is created or recreated.
     */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Without a camera there is nothing to bind, and a later surface creation runs this setup
        // again.
        if (camera == null) {
            return;
        }

        try {
            // The list is topped up rather than refilled, so a recreated surface keeps its
            // existing buffers and only adds the missing ones, up to seven.
            while (previewBuffers.size() < 7) {
                PreviewBuffer ppb = createPreviewBuffer();

                previewBuffers.add(ppb);

            }

            if (textureRenderer == null) {
                textureRenderer = new TextureRenderer(previewWidth, previewHeight, videoWidth, videoHeight);
            }

            textureId = textureRenderer.createTexture();
            // The old SurfaceTexture wraps the previous texture id, so it is released before a new
            // one wraps the texture just created.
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
