/*
 * Handles only the tx3g subtitle MIME type and turns the whole byte range into a one-cue frame
 * index.
 */
package unnamed;

/**
 * Factory for {@link Tx3gSubtitle} instances.
 */
public final class Tx3gSubtitleFactory implements ChunkParser {

    @Override
    public boolean supportsMimeType(String mimeType) {
        return "application/x-quicktime-tx3g".equals(mimeType);
    }

    @Override
    public FrameIndex parse(byte[] extradata, int offset, int limit) {
        // This constructor decodes with the platform default charset, and its third argument is a
        // byte count, so limit is used as the number of bytes read from offset.
        String utf8 = new String(extradata, offset, limit);
        return new SingleFrameIndex(java.util.Collections.singletonList(new Cue2(utf8)));
    }

}
