/*
 * Contract for converting a recyclable resource of type Z into one of type R using Glide options;
 * implementations may return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;

public interface ResourceTranscoder<Z, R> {

    @Nullable
    RecyclableResource<R> transcode(@NonNull RecyclableResource<Z> toTranscode, @NonNull Options options);
}
