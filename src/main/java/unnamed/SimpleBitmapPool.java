/*
 * Bitmap pool that keeps nothing. put recycles each bitmap at once, get and getDirty always create
 * a new bitmap, and clear and trimMemory have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class SimpleBitmapPool implements BitmapRecyclePool {
    @Override
    public void clear() {

    }

    @Override
    public void put(Bitmap bitmap) {
        // A recycled bitmap can no longer be drawn, so callers must not use it after handing it to
        // the pool.
        bitmap.recycle();
    }

    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    @Override
    public void trimMemory(int level) {

    }
}
