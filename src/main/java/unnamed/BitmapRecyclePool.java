package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Hands out bitmaps of a size and config, and takes them back when they are no longer shown.
 */
public interface BitmapRecyclePool {
    void clear();

    void put(Bitmap bitmap);

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void trimMemory(int level);
}
