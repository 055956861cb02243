package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * A media whose seek positions can be looked up by time.
 */
public interface SeekableTimeline {

  /** The position of a media seek. */
  final class SeekPoints {

    /** The earlier seek point. */
    public final SeekPoint first;

    /** The later seek point. */
    public final SeekPoint second;

    /**
     * Creates a new instance with a single seek point.
     *
     * @param seekPoint A {@link SeekPoint}.
     */
    public SeekPoints(SeekPoint seekPoint) {
      // A single point is stored as both first and second, so equals and toString treat it as one.
      this(seekPoint, seekPoint);
    }

    /**
     * Creates a new instance with two seek points.
     *
     * @param first The earlier seek point to consider.
     * @param second The later seek point to consider.
     */
    public SeekPoints(SeekPoint first, SeekPoint second) {
      // Both points are required to be non-null.
      this.first = Assertions.checkNotNull(first);
      this.second = Assertions.checkNotNull(second);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      SeekPoints other = (SeekPoints) obj;
      // Equality and hashCode both use the two points in order, keeping them consistent.
      return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
      int result = first.hashCode();
      result = 31 * result + second.hashCode();
      return result;
    }

    @Override
    public String toString() {
      // Prints "[p]" when both points are equal, otherwise "[p1, p2]".
      return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }
  }

  /** A {@link SeekableTimeline} for sources that do not support seeking. */
  final class UnseekableTimeline implements SeekableTimeline {

    public final long durationUs;
    public final SeekPoints seekPoints;

    /**
     * Constructs an unseekable timeline with the given duration.
     *
     * @param durationUs The duration of the timeline in microseconds.
     */
    public UnseekableTimeline(long durationUs) {
      this(durationUs, 0);
    }

    /**
     * Constructs an unseekable timeline with the given duration and seek position.
     *
     * @param durationUs The duration of the timeline in microseconds.
     * @param startPositionUs The position consumption will start from, in microseconds, or
     * 0 if consumption will start from the start.
     */
    public UnseekableTimeline(long durationUs, long startPositionUs) {
      this.durationUs = durationUs;
      // A start of 0 reuses SeekPoint.START; otherwise a new point is built from 0 and
      // startPositionUs.
      seekPoints = new SeekPoints(startPositionUs == 0 ? SeekPoint.START
          : new SeekPoint(0, startPositionUs));
    }

    @Override
    public boolean isSeekable() {
      // Always false, whatever the start position.
      return false;
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
      // The same seek points are returned for every requested time; timeUs is ignored.
      return seekPoints;
    }

  }

  /** @return Whether the timeline is seekable. */
  boolean isSeekable();

  /**
   * Returns the duration of the media, in microseconds.
   */
  long getDurationUs();

  /**
   * Returns the seek position for a requested time.
   *
   * @param timeUs A seek position, in microseconds.
   * @return An {@link SeekPoints} instance holding the seek position.
   */
  SeekPoints getSeekPoints(long timeUs);

}
