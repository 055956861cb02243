package unnamed;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

/** A {@link SubtitleDecoder} for DVB subtitles. */
public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {

  public final DvbParser decoder;

  /**
   * @param initializationData The initialization data for the decoder. It is expected to be the raw
   *     data of a subtitling descriptor. It must provide the composition page id and ancillary page
   *     id for the subtitle stream to be decoded.
   */
  public DvbSubtitleDecoder(List<byte[]> initializationData) {
    super("DvbDecoder");
    // Only the first initialization entry is read. Its first four bytes hold two unsigned 16-bit
    // ids: composition page, then ancillary page.
    ParsableByteArray data = new ParsableByteArray(initializationData.get(0));
    int compositionPageId = data.readUnsignedShort();
    int ancillaryPageId = data.readUnsignedShort();
    decoder = new DvbParser(compositionPageId, ancillaryPageId);
  }

  @Override
  public StaticCueTimeline decode(byte[] inputBuffer, int limit, boolean reset) {
    // Clears the parser's page state before decoding, so regions from before a reset are not
    // combined with new data.
    if (reset) {
      decoder.reset();
    }
    return new StaticCueTimeline(decoder.decode(inputBuffer, limit));
  }
}
