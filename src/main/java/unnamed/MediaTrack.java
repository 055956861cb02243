package unnamed;

/**
 * Adds nothing to BaseTrack, so implementing it only tags a track's type.
 */
public interface MediaTrack extends BaseTrack {

    // Marker interface.

}
