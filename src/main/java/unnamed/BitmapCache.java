/*
 * Contract for a bitmap pool that hands out reusable bitmaps by width, height and config, takes
 * them back and evicts from the end.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapCache {

    @Nullable
    Bitmap removeLast();

    String getKeyFor(int width, int height, Bitmap.Config config);

    String getBitmapKey(Bitmap bitmap);

    int getSize(Bitmap bitmap);

    void release(Bitmap bitmap);

    @Nullable
    Bitmap obtain(int width, int height, Bitmap.Config config);
}
