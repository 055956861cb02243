package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

/**
 * Creates the {@link MetadataBufferDecoder} for a metadata format.
 */
public interface MetadataBufferDecoderFactory {

    /**
     * The factory of the metadata formats the served decoders read (ID3, event messages and the
     * others they know).
     */
    MetadataBufferDecoderFactory DEFAULT = new MetadataBufferDecoderFactory() {

        @Override
        public boolean supportsFormat(Format format) {
            return MetadataDecoderFactory.DEFAULT.supportsFormat(format);
        }

        @Override
        public MetadataBufferDecoder createDecoder(Format format) {
            final MetadataDecoder decoder = MetadataDecoderFactory.DEFAULT.createDecoder(format);
            return new MetadataBufferDecoder() {
                @Override
                public Metadata decode(MetadataBuffer inputBuffer) {
                    MetadataInputBuffer buffer = new MetadataInputBuffer();
                    buffer.data = inputBuffer.data;
                    buffer.timeUs = inputBuffer.timeUs;
                    buffer.subsampleOffsetUs = inputBuffer.subsampleOffsetUs;
                    return decoder.decode(buffer);
                }
            };
        }
    };

    /** Returns whether a decoder can be created for {@code format}. */
    boolean supportsFormat(Format format);

    /** Creates a decoder for {@code format}. */
    MetadataBufferDecoder createDecoder(Format format);
}
