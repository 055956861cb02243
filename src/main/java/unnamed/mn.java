/*
 * Interface for objects that take Bitmaps, return non-null Bitmaps for a size and config, and trim
 * memory by level.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface mn {

    void b(Bitmap bitmap);

    @NonNull
    Bitmap c(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap d(int width, int height, Bitmap.Config config);

    void a();

    void trimMemory(int level);
}
