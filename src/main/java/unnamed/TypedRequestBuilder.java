package unnamed;

import com.bumptech.glide.TransitionOptions;

/**
 * Concrete, self-typed subclass of {@link TransitionOptions}.
 *
 * @param <TranscodeType> the transcode type
 */
public final class TypedRequestBuilder<TranscodeType> extends TransitionOptions<TypedRequestBuilder<TranscodeType>, TranscodeType> { }
