package unnamed;

import com.google.android.exoplayer.ParserException;

/**
 * Parses a whole chunk of text-track data into timed cues. An implementation overrides one of
 * {@link #supportsMimeType(String)} and {@link #canParse(String)}; each answers through the other.
 */
public interface ChunkParser {

    FrameIndex parse(byte[] data, int offset, int length) throws ParserException;

    default boolean supportsMimeType(String mimeType) {
        return canParse(mimeType);
    }

    default boolean canParse(String mimeType) {
        return supportsMimeType(mimeType);
    }
}
