/*
 * A Glide encoder for recyclable resources that also reports which EncodeStrategy to use for the
 * given options.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public interface StrategyEncoder<T> extends Encoder<RecyclableResource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
