// Stand-in for the media engine's player (ExoPlayer v1's ExoPlayerImpl, not served): it keeps its renderers, listeners, play-when-ready flag and state, clocks the enabled renderers on its looper and decodes nothing.
package unnamed;

import static com.google.android.exoplayer.ExoPlayer.STATE_BUFFERING;
import static com.google.android.exoplayer.ExoPlayer.STATE_ENDED;
import static com.google.android.exoplayer.ExoPlayer.STATE_IDLE;
import static com.google.android.exoplayer.ExoPlayer.STATE_PREPARING;
import static com.google.android.exoplayer.ExoPlayer.STATE_READY;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

/**
 * The player is used on the looper it was made on (the main looper when the thread has none); its
 * listeners and message targets are called there too. Once prepared it moves from buffering to
 * ready when every enabled renderer is ready, and to ended when every one has ended; while it is
 * ready and set to play, its position follows the clock.
 */
public final class ExoPlayerImpl implements ExoPlayer {

    // Duration reported while no renderer knows it.
    private static final long UNKNOWN_TIME = -1L;
    // Pause between two rounds of renderer work.
    private static final long WORK_INTERVAL_MS = 10L;

    private final int rendererCount;
    private final int[] selectedTracks;
    private final Handler handler;
    private final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable workRunnable = this::doSomeWork;

    private TrackRenderer[] renderers;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionUs;
    private long lastWorkRealtimeMs;

    public ExoPlayerImpl(int rendererCount, int minBufferMs, int minRebufferMs) {
        Assertions.checkArgument(rendererCount > 0);
        Assertions.checkArgument(minBufferMs >= 0);
        Assertions.checkArgument(minRebufferMs >= 0);
        this.rendererCount = rendererCount;
        this.selectedTracks = new int[rendererCount];
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            updateRendererClocks();
            for (PlayerListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
        for (PlayerListener listener : listeners) {
            listener.onPlayWhenReadyCommitted();
        }
    }

    /**
     * Prepares one renderer per slot, a slot may be null; each renderer is enabled on its selected
     * track when it has that track.
     */
    @Override
    public void prepare(TrackRenderer... renderers) {
        Assertions.checkState(playbackState == STATE_IDLE);
        Assertions.checkArgument(renderers.length == rendererCount);
        this.renderers = renderers.clone();
        setState(STATE_PREPARING);
        for (TrackRenderer renderer : this.renderers) {
            if (renderer != null) {
                renderer.prepare();
            }
        }
        for (int i = 0; i < rendererCount; i++) {
            enableSelectedTrack(i);
        }
        setState(STATE_BUFFERING);
        lastWorkRealtimeMs = SystemClock.elapsedRealtime();
        scheduleWork(0);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void sendMessage(PlayerMessageTarget target, int messageType, Object message) {
        handler.post(() -> deliverMessage(target, messageType, message));
    }

    @Override
    public void sendMessageBlocking(PlayerMessageTarget target, int messageType, Object message) {
        if (Looper.myLooper() == handler.getLooper()) {
            deliverMessage(target, messageType, message);
            return;
        }
        CountDownLatch delivered = new CountDownLatch(1);
        handler.post(() -> {
            try {
                deliverMessage(target, messageType, message);
            } finally {
                delivered.countDown();
            }
        });
        boolean interrupted = false;
        while (true) {
            try {
                delivered.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public Looper getPlaybackLooper() {
        return handler.getLooper();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        positionUs = positionMs * 1000L;
        if (renderers == null) {
            return;
        }
        for (TrackRenderer renderer : renderers) {
            if (renderer != null && renderer.isEnabled()) {
                renderer.D(positionUs);
            }
        }
        restartWork();
    }

    @Override
    public long getCurrentPosition() {
        return positionUs / 1000L;
    }

    @Override
    public long getDuration() {
        return UNKNOWN_TIME;
    }

    /**
     * As the duration isn't known, this is 100 once every enabled renderer has read its track to
     * the end and 0 before.
     */
    @Override
    public int getBufferedPercentage() {
        if (renderers == null) {
            return 0;
        }
        for (TrackRenderer renderer : renderers) {
            if (renderer != null && renderer.isEnabled()
                    && renderer.f() != TrackRenderer.END_OF_TRACK_US) {
                return 0;
            }
        }
        return 100;
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getTrackCount(int id) {
        TrackRenderer renderer = renderers == null ? null : renderers[id];
        return renderer == null ? 0 : renderer.getTrackCount();
    }

    @Override
    public MediaFormat getTrackFormat(int id, int trackId) {
        TrackRenderer renderer = renderers == null ? null : renderers[id];
        Assertions.checkState(renderer != null);
        return renderer.getFormat(trackId);
    }

    /**
     * Returns the track type of the renderer's selected track, from its mime type, or
     * {@link C#TRACK_TYPE_UNKNOWN} when there is none.
     */
    @Override
    public int getTrackType(int id) {
        int track = selectedTracks[id];
        if (track < 0 || track >= getTrackCount(id)) {
            return C.TRACK_TYPE_UNKNOWN;
        }
        return MimeTypes.getTrackType(getTrackFormat(id, track).b);
    }

    /**
     * A track index out of the renderer's range leaves the renderer disabled.
     */
    @Override
    public void setSelectedTrack(int id, int trackId) {
        if (selectedTracks[id] == trackId) {
            return;
        }
        selectedTracks[id] = trackId;
        TrackRenderer renderer = renderers == null ? null : renderers[id];
        if (renderer == null || renderer.getState() == TrackRenderer.STATE_RELEASED) {
            return;
        }
        if (renderer.isEnabled()) {
            try {
                renderer.disable();
            } catch (ExoPlaybackException e) {
                handleError(e);
                return;
            }
        }
        enableSelectedTrack(id);
        restartWork();
    }

    @Override
    public void stop() {
        handler.removeCallbacks(workRunnable);
        ExoPlaybackException error = releaseRenderers();
        setState(STATE_IDLE);
        if (error != null) {
            for (PlayerListener listener : listeners) {
                listener.onPlayerError(error);
            }
        }
    }

    private void doSomeWork() {
        if (renderers == null) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_READY && playWhenReady) {
            positionUs += (nowMs - lastWorkRealtimeMs) * 1000L;
        }
        lastWorkRealtimeMs = nowMs;
        boolean allEnded = true;
        boolean allReady = true;
        try {
            for (TrackRenderer renderer : renderers) {
                if (renderer == null || !renderer.isEnabled()) {
                    continue;
                }
                renderer.A(positionUs, nowMs * 1000L, true);
                boolean ended = renderer.m();
                allEnded &= ended;
                allReady &= ended || renderer.n();
            }
        } catch (ExoPlaybackException e) {
            handleError(e);
            return;
        }
        setState(allEnded ? STATE_ENDED : allReady ? STATE_READY : STATE_BUFFERING);
        updateRendererClocks();
        if (playbackState != STATE_ENDED) {
            scheduleWork(WORK_INTERVAL_MS);
        }
    }

    private void enableSelectedTrack(int id) {
        TrackRenderer renderer = renderers[id];
        int track = selectedTracks[id];
        if (renderer != null && track >= 0 && track < renderer.getTrackCount()) {
            renderer.enable(track, positionUs);
        }
    }

    // Goes back to buffering after a seek or a track change and runs the renderers again.
    private void restartWork() {
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            setState(STATE_BUFFERING);
        }
        updateRendererClocks();
        lastWorkRealtimeMs = SystemClock.elapsedRealtime();
        scheduleWork(0);
    }

    private void updateRendererClocks() {
        if (renderers == null) {
            return;
        }
        boolean running = playWhenReady && playbackState == STATE_READY;
        for (TrackRenderer renderer : renderers) {
            if (renderer == null) {
                continue;
            }
            if (running) {
                renderer.start();
            } else {
                renderer.stop();
            }
        }
    }

    private void scheduleWork(long delayMs) {
        handler.removeCallbacks(workRunnable);
        handler.postDelayed(workRunnable, delayMs);
    }

    private void deliverMessage(PlayerMessageTarget target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            handleError(e);
        }
    }

    // A failing renderer or message target stops the player and is reported to the listeners.
    private void handleError(ExoPlaybackException e) {
        handler.removeCallbacks(workRunnable);
        releaseRenderers();
        setState(STATE_IDLE);
        for (PlayerListener listener : listeners) {
            listener.onPlayerError(e);
        }
    }

    // Disables and releases every renderer; returns the first failure of a renderer, or null.
    private ExoPlaybackException releaseRenderers() {
        if (renderers == null) {
            return null;
        }
        ExoPlaybackException error = null;
        for (TrackRenderer renderer : renderers) {
            if (renderer == null) {
                continue;
            }
            if (renderer.isEnabled()) {
                try {
                    renderer.disable();
                } catch (ExoPlaybackException e) {
                    if (error == null) {
                        error = e;
                    }
                }
            }
            if (renderer.getState() != TrackRenderer.STATE_RELEASED) {
                renderer.release();
            }
        }
        renderers = null;
        return error;
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (PlayerListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
