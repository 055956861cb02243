package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

/**
 * Creates the {@link eu1} for a metadata format.
 */
public interface fu1 {

    /**
     * The factory of the metadata formats the served decoders read (ID3, event messages and the
     * others they know).
     */
    fu1 a = new fu1() {

        @Override
        public boolean b(Format format) {
            return MetadataDecoderFactory.DEFAULT.supportsFormat(format);
        }

        @Override
        public eu1 c(Format format) {
            final MetadataDecoder decoder = MetadataDecoderFactory.DEFAULT.createDecoder(format);
            return new eu1() {
                @Override
                public Metadata a(gu1 inputBuffer) {
                    MetadataInputBuffer buffer = new MetadataInputBuffer();
                    buffer.data = inputBuffer.data;
                    buffer.timeUs = inputBuffer.timeUs;
                    buffer.subsampleOffsetUs = inputBuffer.f;
                    return decoder.decode(buffer);
                }
            };
        }
    };

    /** Returns whether a decoder can be created for {@code format}. */
    boolean b(Format format);

    /** Creates a decoder for {@code format}. */
    eu1 c(Format format);
}
