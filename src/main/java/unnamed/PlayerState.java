package unnamed;

/**
 * State holder that reads and replaces its timeline as PlaybackParameters, plus a duration.
 */
public interface PlayerState {
  PlaybackParameters getTimeline();

  PlaybackParameters replaceTimeline(PlaybackParameters timeline);

  long getDuration();
}
