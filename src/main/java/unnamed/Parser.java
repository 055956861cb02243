package unnamed;

/**
 * Parses text into a {@link ParseBucket}.
 */
public interface Parser {

    /**
     * Upper bound of the number of characters that a parse takes.
     */
    int estimateParsedLength();

    /**
     * Parses from position on; returns the new position, or its complement where it failed.
     */
    int parseInto(ParseBucket bucket, CharSequence text, int position);
}
