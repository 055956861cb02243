/*
 * Declares the player contract. Callers register PlayerListener instances for state and error
 * callbacks and prepare the player with renderers. They control playback through play-when-ready,
 * seeking and per-renderer track selection, and deliver messages to PlayerMessageTarget objects
 * through either a plain or a blocking send. ExoPlayerFactory is the entry point; it builds an
 * ExoPlayerImpl from a renderer count and two buffering durations in milliseconds.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaFormat;

/**
 * Media player interface.
 */
public interface ExoPlayer {

    /**
     * Receives player state changes and errors.
     */
    interface PlayerListener {

        void onPlayerStateChanged(boolean playWhenReady, int state);

        void onPlayerError(ExoPlaybackException e);

        void onPlayWhenReadyCommitted();

    }

    /**
     * Receives messages sent through the player.
     */
    interface PlayerMessageTarget {
        /**
         * Implementations may throw ExoPlaybackException to signal that handling the message
         * failed.
         */
        void handleMessage(int what, Object object) throws ExoPlaybackException;
    }

    void addListener(PlayerListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void prepare(TrackRenderer...rendererBuilder);

    boolean getPlayWhenReady();

    void sendMessage(PlayerMessageTarget target, int messageType, Object message);

    void sendMessageBlocking(PlayerMessageTarget target, int messageType, Object message);

    Looper getPlaybackLooper();

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void release();

    int getTrackCount(int id);

    MediaFormat getTrackFormat(int id, int trackId);

    int getTrackType(int id);

    void setSelectedTrack(int id, int trackId);

    void stop();

    final class ExoPlayerFactory {
        /**
         * Creates a new player.
         *
         * @param rendererCount The number of renderers.
         */
        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            // The arguments pass straight to ExoPlayerImpl; no checks happen here.
            return new ExoPlayerImpl(rendererCount, minBufferMs, minRebufferMs);
        }

    }

}
