/*
 * Glide transcoder that turns a Bitmap resource into a BitmapDrawable resource, using the
 * Resources given to the constructor.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override // unnamed.ResourceTranscoder
    @Nullable
    public RecyclableResource<BitmapDrawable> transcode(@NonNull RecyclableResource<Bitmap> toTranscode, @NonNull Options options) {
        // Every call uses the same Resources, and the options argument is never read.
        return ResourceWrapper.obtain(this.resources, toTranscode);
    }
}
