package unnamed;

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
    public <Z> BaseViewTarget<ImageView, Z> buildTarget(@NonNull ImageView view, @NonNull Class<Z> clazz) {
        if (Bitmap.class.equals(clazz)) {
            return (BaseViewTarget<ImageView, Z>) new PushCommand(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (BaseViewTarget<ImageView, Z>) new DrawableViewTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz + ", try .as*(Class)"
                    + ".transcode(ResourceTranscoder)");
        }
    }
}
