/*
 * Parses a WebVTT byte range into a CueTimeline: it checks the header, skips the rest of the
 * header block, then collects cues until the cue parser reports none are left.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer.ParserException;

import java.util.ArrayList;

public final class VttSubtitleFactory implements ChunkParser {

  public final VttCueParser parser;
  public final ParsableByteArray2 buffer;
  public final VttCue.Builder cueBuilder;

  public VttSubtitleFactory() {
    parser = new VttCueParser();
    buffer = new ParsableByteArray2();
    cueBuilder = new VttCue.Builder();
  }

  @Override
  public CueTimeline parse(byte[] bytes, int offset, int size) throws ParserException {
    // The limit is the end of the range and the position its start, so only bytes from offset to
    // offset+size are read. The buffer and builder are reused across calls, so each is reset
    // first.
    buffer.reset(bytes, offset + size);
    buffer.setPosition(offset);
    cueBuilder.reset();

    // Check the header, then skip its remaining lines up to the first empty one.
    WebvttParserUtils.checkWebvttHeader(buffer);
    while (!TextUtils.isEmpty(buffer.readLine()));

    ArrayList<TimedCue> cues = new ArrayList<>();
    while (parser.parseNextCue(buffer, cueBuilder)) {
      cues.add(cueBuilder.build());
      cueBuilder.reset();
    }
    return new CueTimeline(cues);
  }

  @Override
  public boolean canParse(String mimeType) {
    return "text/vtt".equals(mimeType);
  }

}
