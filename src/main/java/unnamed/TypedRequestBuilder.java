package unnamed;

/**
 * Concrete, self-typed subclass of {@link TypedBuilderBase}.
 *
 * @param <TranscodeType> the transcode type
 */
public final class TypedRequestBuilder<TranscodeType> extends TypedBuilderBase<TypedRequestBuilder<TranscodeType>, TranscodeType> { }
