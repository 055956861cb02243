/*
 * Reads and replaces the player's PlaybackParameters and reports its duration.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;


public interface PlayerState {
  PlaybackParameters getTimeline();

  PlaybackParameters replaceTimeline(PlaybackParameters timeline);

  long getDuration();
}
