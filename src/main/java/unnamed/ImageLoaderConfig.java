package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * The app's settings of the image loader (Universal Image Loader).
 */
public class ImageLoaderConfig {

    public static class Builder extends ImageLoaderConfiguration.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Three loading threads, the newest request first, one size of an image in memory and 50 MB
     * of disk cache.
     */
    public static ImageLoaderConfiguration create(Context context) {
        Builder builder = new Builder(context.getApplicationContext());
        builder.threadPoolSize(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        return builder.build();
    }
}
