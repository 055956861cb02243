package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Subtitle backed by a tree of cues. */
public final class CueSeekMap implements FrameIndex {
  private final CueTree tree;
  private final Map<String, TtmlRegion> styles;
  private final Map<String, TextStyle> regions;
  private final long[] eventTimesUs;

  /**
   * @param tree tree of cues
   * @param regions regions mapped by id
   * @param styles styles mapped by id
   */
  public CueSeekMap(CueTree tree, Map<String, TextStyle> regions, Map<String, TtmlRegion> styles) {
    this.tree = tree;
    this.styles = styles;
    // Null regions become an empty map, and regions are exposed read-only. Styles are kept exactly
    // as passed.
    this.regions = regions != null ? Collections.unmodifiableMap(regions)
                                   : Collections.<String, TextStyle>emptyMap();
    // Event times are fetched once here and serve every index, time and count query.
    eventTimesUs = tree.getEventTimesUs();
  }

  @Override
  public int getIndexForTime(long timeUs) {
    int resultIndex = DataSpecUtil.binarySearchCeil(eventTimesUs, timeUs, false, false);
    // Any index at or past the end of the event times is reported as -1.
    return resultIndex < eventTimesUs.length ? resultIndex : -1;
  }

  @Override
  public List<Cue2> getCues(long timeUs) {
    return tree.getCues(timeUs, regions, styles);
  }

  @Override
  public long getTimeUs(int index) {
    return eventTimesUs[index];
  }

  @Override
  public int getCount() {
    return eventTimesUs.length;
  }
}
