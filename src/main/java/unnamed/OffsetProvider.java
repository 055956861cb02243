/*
 * Declares one lookup that returns long offsets for an Mp4Track.
 */
package unnamed;

public interface OffsetProvider {
    long[] getOffsets(Mp4Track track);
}
