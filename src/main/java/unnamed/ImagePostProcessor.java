package unnamed;

import android.graphics.Bitmap;

/** Processes a bitmap after it has been taken from the memory cache and before it is displayed. */
public interface ImagePostProcessor {

	Bitmap a(Bitmap bitmap);
}
