package unnamed;

/**
 * Parses a string into a {@link ParseBucket}.
 */
public interface StringParser {

    int estimateParsedLength();

    /**
     * Parses from position on; returns the new position, or its complement where it failed.
     */
    int parseString(ParseBucket bucket, String text, int position);

    int parseInto(ParseBucket bucket, CharSequence text, int position);
}
