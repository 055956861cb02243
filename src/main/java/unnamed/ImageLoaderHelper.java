/*
 * Builds Universal Image Loader display options and initializes the shared ImageLoader instance.
 * The two option factories differ only in that the scaled one sets ImageScaleType.EXACTLY. Both
 * cache in memory and on disk, honor EXIF parameters and decode to RGB_565. The resource ids give
 * the images shown while loading, on failure and for an empty URI.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderHelper {


    public static DisplayImageOptions defaultOptions;

    public static DisplayImageOptions createScaledOptions(int loadingResId, int failResId, int emptyResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageOnFail(failResId)
                .showImageForEmptyUri(emptyResId)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions createDefaultOptions(int loadingResId, int failResId, int emptyResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageOnFail(failResId)
                .showImageForEmptyUri(emptyResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Configures three loader threads, MD5-derived disk cache file names, a disk cache size of 50
     * * 1024 * 1024 bytes (50 MB) and LIFO task order. It also denies caching several sizes of one
     * image in memory, and enables debug logs.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfig.Builder builder = new ImageLoaderConfig.Builder(context);
        builder.threadPoolSize(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();

        ImageLoader.getInstance().init(builder.build());
    }
}
