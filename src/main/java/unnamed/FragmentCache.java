package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Memory cache of loaded image drawables, kept by a retained, view-less fragment so that it
 * outlives a configuration change of its screen. It holds up to an eighth of the heap, counted in
 * kilobytes of bitmap data.
 */
public class FragmentCache {
    public static final String TAG = "FragmentCache";

    /**
     * What a loader hands in when it sets the cache up.
     */
    public interface CacheListener {
    }

    public final LruCache<String, BitmapDrawable> memoryCache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return Math.max(1, value.getBitmap().getByteCount() / 1024);
                }
            };

    public static FragmentCache create(FragmentManager fm, CacheListener listener) {
        RetainFragment fragment = (RetainFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RetainFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        if (fragment.cache == null) {
            fragment.cache = new FragmentCache();
        }
        return fragment.cache;
    }

    public BitmapDrawable getDrawable(String key) {
        return memoryCache.get(key);
    }

    public void put(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            memoryCache.put(key, drawable);
        }
    }

    public void clearCache() {
        memoryCache.evictAll();
    }

    public static class RetainFragment extends Fragment {
        public FragmentCache cache;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
