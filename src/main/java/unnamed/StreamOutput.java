package unnamed;

public interface StreamOutput {
    /**
     * Returns the {@link TrackOutput2} that receives the samples of a track.
     *
     * @param id   A track identifier.
     * @param type The type of the track.
     * @return The {@link TrackOutput2} for the given track identifier.
     */
    TrackOutput2 track(int id, int type);

    /**
     * Called when all tracks have been created.
     */
    void endTracks();

    /**
     * Called when a {@link SeekableTimeline} has been extracted from the stream.
     *
     * @param seekable The extracted {@link SeekableTimeline}.
     */
    void setSeekMap(SeekableTimeline seekable);
}
