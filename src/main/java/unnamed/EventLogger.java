package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer.ExoPlayer;
import com.player.exo.player.VideoPlayer;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Logs a playback session: state changes, decoder and load information and errors, each with the
 * time since the session started. Information is logged only when LogConfig is verbose.
 */
public class EventLogger implements VideoPlayer.PlayerEventListener, VideoPlayer.InfoListener,
        VideoPlayer.InternalErrorListener {

    private static final String TAG = "EventLogger";
    private static final NumberFormat TIME_FORMAT;
    static {
        TIME_FORMAT = NumberFormat.getInstance(Locale.US);
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
    }

    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        LogUtil.debug(TAG, "start [0]");
    }

    public void endSession() {
        LogUtil.debug(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        LogUtil.debug(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", "
                + getStateString(playbackState) + "]");
    }

    @Override
    public void onError(Exception e) {
        LogUtil.error(TAG, "playerFailed [" + getSessionTimeString() + "] " + e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        info("videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", "
                + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
        info("decoderInitialized [" + getSessionTimeString() + ", " + decoderName + "]");
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        info("droppedFrames [" + getSessionTimeString() + ", " + count + "]");
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        info("bandwidth [" + getSessionTimeString() + ", " + bytes + ", " + getTimeString(elapsedMs)
                + ", " + bitrateEstimate + "]");
    }

    @Override
    public void onLoadCompleted(long bytesLoaded, long loadDurationMs) {
        info("loadEnd [" + getSessionTimeString() + ", " + bytesLoaded + " bytes, "
                + getTimeString(loadDurationMs) + "]");
    }

    @Override
    public void onLoadError(IOException e) {
        printInternalError("loadError", e);
    }

    @Override
    public void onAudioSinkError(Exception e) {
        printInternalError("audioSinkError", e);
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        printInternalError("drmSessionManagerError", e);
    }

    private void info(String message) {
        if (LogConfig.isVerbose()) {
            LogUtil.info(TAG, message);
        }
    }

    private void printInternalError(String type, Exception e) {
        LogUtil.error(TAG, "internalError [" + getSessionTimeString() + ", " + type + "] " + e);
    }

    private String getStateString(int state) {
        switch (state) {
            case ExoPlayer.STATE_BUFFERING:
                return "B";
            case ExoPlayer.STATE_ENDED:
                return "E";
            case ExoPlayer.STATE_IDLE:
                return "I";
            case ExoPlayer.STATE_PREPARING:
                return "P";
            case ExoPlayer.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }

    private String getSessionTimeString() {
        return getTimeString(SystemClock.elapsedRealtime() - sessionStartTimeMs);
    }

    private String getTimeString(long timeMs) {
        return TIME_FORMAT.format((timeMs) / 1000f);
    }
}
