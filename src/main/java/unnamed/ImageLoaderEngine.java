package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Keeps which uri each view is loading (through the image loader) and runs display callbacks off the caller's thread. */
public final class ImageLoaderEngine {

	public final ImageLoader imageLoader;
	public final Executor callbackExecutor = Executors.newSingleThreadExecutor();

	public ImageLoaderEngine(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	/** The memory cache key the view is currently loading, or null. */
	public String getLoadingUriForView(ImageAware imageAware) {
		return imageLoader.getLoadingUriForView(imageAware);
	}

	/** Forgets the view's current load, once its image is shown. */
	public void cancelDisplayTaskFor(ImageAware imageAware) {
		imageLoader.cancelDisplayTask(imageAware);
	}

	public void fireCallback(Runnable runnable) {
		callbackExecutor.execute(runnable);
	}
}
