package unnamed;

/**
 * Common type of the tracks; {@link MediaTrack} extends it.
 */
public interface BaseTrack {
}
