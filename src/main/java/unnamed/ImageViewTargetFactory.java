/*
 * Chooses a Glide view target for an ImageView based on the requested resource class.
 */
package unnamed;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * <p> ImageView target的 Factory </p>
 */

public class ImageViewTargetFactory {

    @SuppressWarnings("unchecked")
    @NonNull
    public <Z> ViewTarget<ImageView, Z> buildTarget(@NonNull ImageView view, @NonNull Class<Z> clazz) {
        // Bitmap must match exactly, while Drawable accepts any subclass such as BitmapDrawable.
        // Any other class throws IllegalArgumentException, so callers must transcode to one of
        // these two first.
        if (Bitmap.class.equals(clazz)) {
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz + ", try .as*(Class)"
                    + ".transcode(ResourceTranscoder)");
        }
    }
}
