/*
 * Implements a subtitle with one event at time zero: before zero it shows no cues, and from zero
 * on it shows its list, which holds either one cue or none.
 */
package unnamed;

import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

/** A {@link TimedSubtitle} with a single event at time zero and at most one cue. */
public final class EmptySubtitle implements Subtitle {

  public static final EmptySubtitle EMPTY = new EmptySubtitle();

  public final List<Cue> cues;

  public EmptySubtitle(Cue cue) {
    this.cues = Collections.singletonList(cue);
  }

  public EmptySubtitle() {
    this.cues = Collections.emptyList();
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // A negative time is before the only event, index 0; from zero on there is no later event, so
    // -1 is returned.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long getEventTime(int index) {
    // Index 0 is the only valid index; any other fails the check.
    Preconditions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }
}
