package unnamed;

import android.content.Context;

import com.xiaomi.push.hu;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tiny-data items until an uploader is set, then hands them on to it.
 */
public class TinyDataManager {
    public static final Object LOCK = new Object();
    private static final List<hu> cache = new ArrayList<>();
    private static TinyDataUploader uploader;

    public static void setUploader(TinyDataUploader newUploader) {
        synchronized (LOCK) {
            uploader = newUploader;
        }
    }

    /** Takes one item; with an uploader set, every item kept so far goes up with it. */
    public static void process(Context context, hu item) {
        synchronized (LOCK) {
            if (item != null) {
                cache.add(item);
            }
            if (uploader == null || cache.isEmpty()) {
                return;
            }
            List<hu> items = new ArrayList<>(cache);
            cache.clear();
            TinyDataCacheUploader.uploadTinyData(context, uploader, items);
        }
    }
}
