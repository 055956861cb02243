package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Told how loading the image under a handwriting layer goes.
 */
public interface HandwritingListener extends ImageLoadingListener {
}
