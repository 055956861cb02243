package unnamed;

import com.nostra13.universalimageloader.utils.L;

/** Debug logging for the image loader's display tasks; goes through the image library's own log switch. */
public final class ImageLoaderLog {

	private ImageLoaderLog() {
	}

	public static void debug(String message, Object... args) {
		L.d(message, args);
	}
}
