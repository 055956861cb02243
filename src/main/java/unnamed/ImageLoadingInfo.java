package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** What one display of an image works on: uri, memory cache key, target view, options and listener. */
public final class ImageLoadingInfo {

	/** Image uri. */
	public final String a;
	/** Memory cache key. */
	public final String b;
	/** Where the image is shown. */
	public final ImageAware c;
	/** Display options. */
	public final ImageDisplayOptions e;
	/** Told when the display completes or is cancelled. */
	public final ImageLoadingListener f;

	public ImageLoadingInfo(String uri, String memoryCacheKey, ImageAware imageAware, ImageDisplayOptions options,
			ImageLoadingListener listener) {
		this.a = uri;
		this.b = memoryCacheKey;
		this.c = imageAware;
		this.e = options;
		this.f = listener;
	}
}
