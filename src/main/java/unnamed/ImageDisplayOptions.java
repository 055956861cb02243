package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/** Display options of one image load: the image library's options plus whether it loads synchronously. */
public final class ImageDisplayOptions {

	public final DisplayImageOptions options;
	public final boolean syncLoading;

	public ImageDisplayOptions(DisplayImageOptions options, boolean syncLoading) {
		this.options = options;
		this.syncLoading = syncLoading;
	}

	/** The post-processor; leaves the bitmap as it is when the options set none. */
	public ImagePostProcessor D() {
		final BitmapProcessor processor = options.getPostProcessor();
		return new ImagePostProcessor() {
			@Override
			public Bitmap a(Bitmap bitmap) {
				return processor == null ? bitmap : processor.process(bitmap);
			}
		};
	}

	/** Whether display callbacks run on the calling thread. */
	public boolean J() {
		return syncLoading;
	}

	public BitmapDisplayer getDisplayer() {
		return options.getDisplayer();
	}
}
