package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;

/**
 * Turns a {@link Drawable} into a {@link Bitmap} resource: a bitmap drawable gives its own bitmap,
 * which stays with the drawable; any other drawable is drawn into a bitmap from the pool.
 */
public final class DrawableToBitmapConverter {
    private DrawableToBitmapConverter() {
    }

    @Nullable
    public static Resource<Bitmap> convert(@NonNull BitmapPool bitmapPool, @NonNull Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            return new SimpleResource<>(((BitmapDrawable) current).getBitmap());
        }
        int targetWidth = width == Target.SIZE_ORIGINAL ? current.getIntrinsicWidth() : width;
        int targetHeight = height == Target.SIZE_ORIGINAL ? current.getIntrinsicHeight() : height;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        current.setBounds(0, 0, targetWidth, targetHeight);
        current.draw(canvas);
        canvas.setBitmap(null);
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
    }
}
