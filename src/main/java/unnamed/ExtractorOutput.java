package unnamed;

/**
 * Receives what an extractor finds: one sink per track, the end of the track list, the seek map
 * and DRM data. Implementations name some callbacks differently, so each of these pairs answers
 * through the other: {@link #track(int)} and {@link #createTrack(int)}, {@link #seekMap(DrmInitData2)}
 * and {@link #onSeekMap(DrmInitData2)}, {@link #onDrmInit(DrmEventListener)} and
 * {@link #seekMap(DrmEventListener)}. An implementation overrides at least {@link #track(int)} or
 * {@link #createTrack(int)}.
 */
public interface ExtractorOutput {

    /** Returns the sink for the track with the given id. */
    default SampleSink track(int id) {
        return createTrack(id);
    }

    /** Same as {@link #track(int)}. */
    default SampleSink createTrack(int id) {
        return track(id);
    }

    /** Called once every track has been asked for. */
    void endTracks();

    /** Called with the seek map of the stream. */
    default void seekMap(DrmInitData2 seekMap) {
        onSeekMap(seekMap);
    }

    /** Same as {@link #seekMap(DrmInitData2)}. */
    default void onSeekMap(DrmInitData2 seekMap) {
        setDrmInitData(seekMap);
    }

    /** Same as {@link #seekMap(DrmInitData2)}; ignores the seek map unless overridden. */
    default void setDrmInitData(DrmInitData2 seekMap) {
    }

    /** Called with the DRM data of the stream. */
    default void onDrmInit(DrmEventListener drmInitData) {
        seekMap(drmInitData);
    }

    /** Same as {@link #onDrmInit(DrmEventListener)}; ignores the data unless overridden. */
    default void seekMap(DrmEventListener drmInitData) {
    }
}
