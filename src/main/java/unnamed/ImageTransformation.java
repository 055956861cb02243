/*
 * Declares a step that takes a recyclable resource and target width and height, and returns a
 * non-null resource.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ImageTransformation<T> extends CacheRequest {
    @NonNull
    RecyclableResource<T> transform(@NonNull Context mContext, @NonNull RecyclableResource<T> resourceToTransform, int outWidth, int outHeight);
}
