/*
 * Exposes a parsed TTML tree as a Subtitle. Event times are taken once from the root at
 * construction and answered from that array, while the root builds the cues for a given time using
 * the stored styles and regions.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A representation of a TTML subtitle.
 */
public final class TtmlSubtitle implements Subtitle {

  public final TtmlNode root;
  public final Map<String, TtmlStyle> styles;
  public final Map<String, TtmlRegion> regions;
  public final long[] eventTimesUs;

  public TtmlSubtitle(
      TtmlNode root, Map<String, TtmlStyle> globalStyles, Map<String, TtmlRegion> regionMap) {
    this.root = root;
    this.regions = regionMap;
    // Null global styles become an empty map, so the root never receives null styles.
    this.styles =
        globalStyles != null ? Collections.unmodifiableMap(globalStyles) : Collections.emptyMap();
    eventTimesUs = root.getEventTimesUs();
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // With inclusive false this finds the first event strictly after timeUs. For times [0, 2000,
    // 5000], timeUs 2000 gives 2, while timeUs 5000 gives 3, which is past the end and returned as
    // -1.
    int index = Util.binarySearchCeil(eventTimesUs, timeUs, false, false);
    return index < eventTimesUs.length ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return root.getCues(timeUs, styles, regions);
  }

  @Override
  public long getEventTime(int index) {
    return eventTimesUs[index];
  }

  @Override
  public int getEventTimeCount() {
    return eventTimesUs.length;
  }
}
