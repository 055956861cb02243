package unnamed;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;

/**
 * Extractors for streamed segments: every default container, with transport streams read the way
 * HLS segments need (key frames found without IDR flags, access units detected).
 */
public class HlsExtractorFactory implements ExtractorsFactory {

    public final DefaultExtractorsFactory factory = new DefaultExtractorsFactory()
            .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
                    | DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS);

    @Override
    public Extractor[] createExtractors() {
        return factory.createExtractors();
    }
}
