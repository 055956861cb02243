package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/** Shows a bitmap in its view, unless the view was collected or has meanwhile been given another image. */
public final class DisplayBitmapTask implements Runnable {

	public final Bitmap bitmap;
	public final ImageLoadingInfo loadingInfo;
	public final ImageLoaderEngine engine;
	public final LoadedFrom loadedFrom;

	public DisplayBitmapTask(Bitmap bitmap, ImageLoadingInfo loadingInfo, ImageLoaderEngine engine, LoadedFrom loadedFrom) {
		this.bitmap = bitmap;
		this.loadingInfo = loadingInfo;
		this.engine = engine;
		this.loadedFrom = loadedFrom;
	}

	@Override
	public void run() {
		if (loadingInfo.c.isCollected() || !loadingInfo.b.equals(engine.getLoadingUriForView(loadingInfo.c))) {
			ImageLoaderLog.debug("Image no longer wanted by its view, display cancelled [%s]", loadingInfo.b);
			if (loadingInfo.f != null) {
				loadingInfo.f.onLoadingCancelled(loadingInfo.a, loadingInfo.c.getWrappedView());
			}
			return;
		}
		ImageLoaderLog.debug("Display image in %s (loaded from %s) [%s]", loadingInfo.c.getClass().getSimpleName(),
				loadedFrom, loadingInfo.b);
		loadingInfo.e.getDisplayer().display(bitmap, loadingInfo.c, loadedFrom);
		engine.cancelDisplayTaskFor(loadingInfo.c);
		if (loadingInfo.f != null) {
			loadingInfo.f.onLoadingComplete(loadingInfo.a, loadingInfo.c.getWrappedView(), bitmap);
		}
	}
}
