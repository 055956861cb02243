/*
 * Decodes an android.resource Uri into a Bitmap for Glide in two steps: the resource drawable
 * decoder first turns the Uri into a Drawable, then the converter draws that Drawable into a
 * Bitmap at the requested size, using the shared bitmap pool. The handles method decides which
 * sources reach decode.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AndroidResourceBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {

    public final ResourceDrawableDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public AndroidResourceBitmapDecoder(ResourceDrawableDecoder resourceLoader,
                                         BitmapPool bitmapPool) {
        this.resourceLoader = resourceLoader;
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height,
                                      @NonNull Options options) {
        Resource<Drawable> drawableResource =
                resourceLoader.decode(source, width, height, options);
        // A null result means the drawable decoder could not produce anything for this Uri, and
        // returning null passes that on as "cannot decode".
        if (drawableResource == null) {
            return null;
        }

        Drawable drawable = drawableResource.get();
        // The requested width and height go through unchanged, and the pool is handed to the
        // converter along with them.
        return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        return "android.resource".equals(source.getScheme());
    }
}
