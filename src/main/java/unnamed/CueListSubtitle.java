package unnamed;

import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Subtitle with a fixed set of cues and no timing information.
 */
public final class CueListSubtitle implements Subtitle {

  public final List<Cue> cues;

  /** @param cues The cues included in the subtitle. */
  public CueListSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // No event follows any time, so the cues never change.
    return -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    // The same list, as passed in, is returned for every time.
    return cues;
  }

  @Override
  public long getEventTime(int index) {
    return 0L;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
