package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Told when a request fails or its resource is ready; returning true means the call was handled
 * and the target is not updated.
 *
 * @param <R> The type of resource being loaded.
 */
public interface ImageTarget<R> {
    boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget2<R> target,
                         boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ImageTarget2<R> target, DataSource dataSource,
                            boolean isFirstResource);
}
