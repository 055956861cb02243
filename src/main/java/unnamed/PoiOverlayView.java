/*
 * Camera preview view that stores the overlay state handed to setup and then triggers a refresh of
 * the displayed points. refresh does nothing unless itemCount is positive; otherwise it asks the
 * shared PoiUpdater to update.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import map.baidu.ar.camera.POIItem;

public class PoiOverlayView extends CameraPreviewBase {
	public OverlayLayer infoWindow;
	public TextView infoText;
	public RelativeLayout container;
	public float transformMatrix[];
	public LayoutInflater inflater;
	public ArrayList<Object> poiList;
	public static final String TAG = PoiOverlayView.class.getName();
	public PoiOverlayView(Context context,
						  SurfaceTexture.OnFrameAvailableListener listener) {
		super(context, listener);
	}

	public ArrayList<POIItem> poiItems = new ArrayList<POIItem>();

	public ArrayList<Object> items = new ArrayList<Object>();

	public FragmentActivity mapState;

	@Override
	public void setup(float[] matrix, LayoutInflater inflater,
					  TextView textView, RelativeLayout container,
					  OverlayLayer textLayout, ArrayList<Object> poiList,
					  FragmentActivity mapState) {
		// Every field is assigned before the chain starts, so refresh sees the new matrix, views,
		// list and activity.
		this.transformMatrix = matrix;
		this.infoText = textView;
		this.inflater = inflater;
		this.infoWindow = textLayout;
		this.container = container;
		this.poiList = poiList;
		this.mapState = mapState;
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				refresh();
			}
		};

		// refresh runs through the task chain built from r rather than directly inside setup.
		BackgroundTasks.createChain(r).start();
	}

	/*
	 * 刷新显示点
	 */
	public final void refresh() {
		if(itemCount<=0)
			return;
		PoiUpdater.INSTANCE.update();
	}
}
