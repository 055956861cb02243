package unnamed;

/**
 * A stream description whose tracks a {@link TrackSink} goes through and reports.
 */
public interface SeekableInput {
}
