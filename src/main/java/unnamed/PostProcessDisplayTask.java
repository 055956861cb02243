/*
 * A Runnable that takes a bitmap already in memory, transforms it once, and schedules its display
 * as a memory-cache hit. The constructor only stores the engine, bitmap, loading info and handler
 * that run() uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/** Displays image from memory cache after it has been post-processed */
public final class PostProcessDisplayTask implements Runnable {

	public final ImageLoaderEngine engine;
	public final Bitmap bitmap;
	public final ImageLoadingInfo loadingInfo;
	public final Handler handler;

	public PostProcessDisplayTask(ImageLoaderEngine engine, Bitmap bitmap, ImageLoadingInfo loadingInfo, Handler handler) {
		this.engine = engine;
		this.bitmap = bitmap;
		this.loadingInfo = loadingInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		ImageLoaderLog.debug("PostProcess image before displaying [%s]", loadingInfo.b);
		Bitmap processedBitmap = loadingInfo.e.D().a(bitmap);
		// The transformed bitmap, not the original, is the one displayed, and its source stays
		// tagged MEMORY_CACHE.
		DisplayBitmapTask displayBitmapTask = new DisplayBitmapTask(processedBitmap, loadingInfo, engine,
				LoadedFrom.MEMORY_CACHE);
		LoadAndDisplayImageTask.t(displayBitmapTask, loadingInfo.e.J(), handler, engine);
	}
}
