/*
 * Callback for a loaded bitmap, with its ImageAware target and the Universal Image Loader
 * LoadedFrom source.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public interface ImageLoadListener2 {
  void onImageLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom);
}
