/*
 * Lets a player ask how to buffer. It reports track selection and the prepare, stop and release
 * events, supplies the allocator and back-buffer rules, and decides from the buffered microseconds
 * and playback speed whether to keep loading or start playback.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;

public interface PlaybackLoadControl {

    void onTracksSelected(Renderer[] renderers, TrackGroup trackGroups,
                          TrackSelectionArray trackSelections);

    void onPrepared();

    void onReleased();

    void onStopped();

    Allocator getAllocator();

    long getBackBufferDurationUs();

    boolean retainBackBufferFromKeyframe();

    boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed);

    boolean shouldStartPlayback(
            long bufferedDurationUs, float playbackSpeed, boolean rebuffering);
}
