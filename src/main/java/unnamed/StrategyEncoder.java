package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An encoder for recyclable resources that also reports which encode strategy applies for the
 * given options.
 */
public interface StrategyEncoder<T> extends yl0<RecyclableResource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
