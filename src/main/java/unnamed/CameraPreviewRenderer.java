/*
 * Drives the camera preview into a GL texture for an overlay view. It builds on a preview base
 * class that supplies the camera, the sizes and the texture fields. onSurfaceCreated fills the
 * projector pool, creates a texture, binds a new SurfaceTexture to it and then starts the preview.
 * updateOverlay does no overlay work; at most it warns the user when no location is known.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import map.baidu.ar.camera.GLException;
import map.baidu.ar.camera.POIItem;

public class CameraPreviewRenderer extends CameraPreviewBase {

	public static final String TAG = CameraPreviewRenderer.class.getName();

	public Context context;
	public ArrayList<POIItem> pois = new ArrayList<POIItem>();
	public boolean flag = false;

	public CameraPreviewRenderer(Context context,
                                 SurfaceTexture.OnFrameAvailableListener listener) {
		super(context, listener);
		this.context = context;
	}

	public int count = 0;
	public PreviewController controller = null;

	@Override
	public void updateOverlay(float[] mMtx,
                  LayoutInflater inflater,
                  RelativeLayout cameraLayout,
                  OverlayLayer overlay, ArrayList<Object> tempDatalist,
                  FragmentActivity activity) {
		// The method does nothing while the preview width is zero or negative.
		if (previewWidth <= 0) {
			return;
		}
		try {
			// Only a null location is reported, as a short toast. Any exception from the lookup is
			// swallowed, and the method returns in every case.
			if (LocationService.instance.getLocation() == null) {
				Toast.makeText(appContext, "暂时无法获取您的位置", Toast.LENGTH_SHORT).show();
			}
			return;
		} catch (Exception e1) {
			e1.getMessage();
			return;
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// With no camera there is nothing to bind the texture to, so the surface stays without a
		// preview.
		if (camera == null) {

			return;
		}
		try {
			// Tops the pool up to 15 projectors. When the surface is created again, existing
			// entries are kept and only the shortfall is built.
			while (projectors.size() < 15) {
				ArProjector e = createPreviewFrame();
				projectors.add(e);
			}
			// The renderer is built once with the sizes current at that moment; later calls reuse
			// it and only ask it for a fresh texture.
			if (textureRenderer == null) {
				textureRenderer = new TextureRenderer(viewWidth, viewHeight, previewWidth,
						previewHeight);
			}
			textureId = textureRenderer.createTexture();
			// The surface texture of an earlier surface is released before a new one is bound to
			// the new texture id.
			if (surfaceTexture != null) {
				surfaceTexture.release();
			}
			surfaceTexture = new SurfaceTexture(textureId);
			surfaceTexture.setOnFrameAvailableListener(frameListener);
			// The texture must be attached before startPreview so that frames reach the GL texture
			// and frameListener.
			camera.setPreviewTexture(surfaceTexture);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Bitmap bitmap = null;
	public final ArProjector createPreviewFrame() throws GLException {
		ArProjector e = new ArProjector(viewWidth, viewHeight);
		Matrix mat = new Matrix();
		mat.postScale(-1, 1);
		return e;
	}
}
