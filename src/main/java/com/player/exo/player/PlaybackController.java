/*
 * Drives a VideoPlayer for one media item at a time and reports its state and a roughly
 * once-per-second position to a single PlaybackListener. prepareMedia picks a renderer builder
 * from the content type, preparePlayer builds and prepares the player, and releasePlayer tears it
 * down while saving the position so the next build resumes there. Player state changes both call
 * the listener and post codes to uiHandler, whose REPORT_POSITION loop runs only while
 * positionUpdatePending is false and the player wants to play. Some errors become toast messages,
 * and every error forces a fresh prepare; audio capability changes rebuild the player with its
 * play and background flags kept.
 */
package com.player.exo.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.player.exo.PlayInfoData;
import com.player.exo.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.AudioCapabilities;
import unnamed.AudioCapabilitiesReceiver;
import unnamed.ContentDrmCallback;
import unnamed.Cue2;
import unnamed.DataSpecUtil;
import unnamed.DefaultDrmCallback;
import unnamed.DescriptionFrame;
import unnamed.EventLogger;
import unnamed.LogUtil;
import unnamed.ObjectFrame;
import unnamed.PictureFrame;
import unnamed.PrivateFrame;
import unnamed.TitledItem;
import unnamed.UserTextFrame;

public class PlaybackController implements AudioCapabilitiesReceiver.AudioCapabilitiesListener, VideoPlayer.PlayerEventListener, VideoPlayer.MetadataListener, VideoPlayer.CueListener {

    public static final String TAG = LogUtil.buildTag(PlaybackController.class);

    /**
     * Shared by every instance and installed in initialize as the JVM-wide default cookie handler;
     * cookies are accepted only from the server that set them.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public PlaybackListener listener;
    /**
     * Registered in initialize and unregistered in stop; its callbacks arrive in
     * onAudioCapabilitiesChanged.
     */
    public AudioCapabilitiesReceiver mediaInitializer;

    public VideoPlayer player;
    /**
     * True between building a player and calling prepare on it, and set again by onError so the
     * next preparePlayer prepares once more.
     */
    public boolean needsPrepare;
    /**
     * Saved by releasePlayer and used as the seek target when the next player is built;
     * replaceMedia resets it to 0.
     */
    public long positionMs;

    public Uri contentUri;
    public int contentType;
    public String mediaTag;
    public String mediaUrlHint;
    /**
     * While true, the REPORT_POSITION handler stops rescheduling itself; the buffering, preparing,
     * idle and ended codes set it and the ready state clears it.
     */
    public boolean positionUpdatePending = false;

    public Context context;
    /**
     * Backing buffer for timeFormatter; formatTime clears it before each use, since the Formatter
     * appends to it.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;

    public PlaybackController(Context context) {
        this.context = context;
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        // uiHandler is a field initializer, so it already exists when this runs.
        initialize();
    }

    public static int inferContentType(Uri uri, String fileExtension) {
        // With no extension the last path segment of the URI is used; otherwise a dot is prefixed,
        // e.g. "mp4" becomes ".mp4".
        String lastPathSegment = TextUtils.isEmpty(fileExtension) ? uri.getLastPathSegment() : "." + fileExtension;
        return DataSpecUtil.inferContentType(lastPathSegment);
    }

    public final VideoPlayer.PlaybackSource createRendererBuilder() {
        String userAgent = DataSpecUtil.getUserAgent(context, "ExoPlayer");
        // A null URI becomes an empty string for the first three builders; the file builder
        // receives the Uri object itself.
        String contentUriStr = contentUri == null ? "" : contentUri.toString();
        // Types 0 to 3 pick the DASH, extractor, HLS and file builders; any other value throws,
        // which surfaces from preparePlayer when a new player is built.
        switch (contentType) {
            case 0:
                return new DashPlayer(context, userAgent, contentUriStr, new ContentDrmCallback(mediaTag, mediaUrlHint));
            case 1:
                return new ExtractorPlayer(context, userAgent, contentUriStr, new DefaultDrmCallback());
            case 2:
                return new HlsPlayer(context, userAgent, contentUriStr);
            case 3:
                return new FilePlayer(context, userAgent, contentUri);
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    public final void initialize() {
        CookieHandler currentHandler = CookieHandler.getDefault();
        // Replaces the default only if it is not already this manager, so repeated controllers
        // keep one shared handler.
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        mediaInitializer = new AudioCapabilitiesReceiver(context, this);
        mediaInitializer.register();
    }

    /**
     * Undoes initialize and releases the player; this class does not register the receiver again
     * afterwards.
     */
    public void stop() {
        mediaInitializer.unregister();
        releasePlayer();
    }

    public final void prepareMedia(PlayInfoData videoViewBean) {
        contentUri = Uri.parse(videoViewBean.getContentUri());
        // A non-zero value from getDuration is used directly as the content type; zero falls back
        // to inference from the URI path.
        contentType = videoViewBean.getDuration() == 0 ? PlaybackController.inferContentType(contentUri, "") : videoViewBean.getDuration();
        mediaTag = videoViewBean.getContentId();
        mediaUrlHint = videoViewBean.getProvider();
        preparePlayer(true);
    }

    public final void preparePlayer(boolean playWhenReady) {
        // A player is built only when none exists, so calling this again only sets
        // play-when-ready, plus a prepare if one is pending.
        if (player == null) {
            player = new VideoPlayer(createRendererBuilder(), null);
            player.addListener(this);
            player.setCueListener(this);
            player.setMetadataListener(this);
            // Resumes from the position saved by the last releasePlayer, or from 0 initially or
            // after replaceMedia.
            player.seekTo(positionMs);
            needsPrepare = true;
            // Each player gets its own logger session, ended in releasePlayer.
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);
        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        player.setPlayWhenReady(playWhenReady);
    }

    public final void releasePlayer() {
        if (player != null) {
            // Kept so that the next preparePlayer seeks back to this point.
            positionMs = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    // External controls.

    public void replaceMedia(PlayInfoData data) {
        // releasePlayer saves the old item's position, so it must be zeroed before the new item is
        // prepared.
        releasePlayer();
        positionMs = 0;
        prepareMedia(data);
    }

    public void play() {
        if (player == null) return;
        player.setPlayWhenReady(true);
    }

    public void pause2() {
        if (player != null) player.setPlayWhenReady(false);
        // The listener is told of the pause even when no player exists.
        if (listener != null) listener.pause();
    }

    // AudioCapabilitiesListener
    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Without a player there is nothing to rebuild; the new capabilities take effect at the
        // next build.
        if (player == null) {
            return;
        }
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        // Release stores the current position and preparePlayer seeks back to it, so playback
        // continues from the same point with the saved play and background flags.
        releasePlayer();
        preparePlayer(playWhenReady);
        player.setBackgrounded(backgrounded);
    }

    // ExoPlayer Listeners
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        StringBuilder builder = new StringBuilder("playWhenReady=").append(playWhenReady).append(", playbackState=");
        switch (playbackState) {
            case com.google.android.exoplayer.ExoPlayer.STATE_BUFFERING:
                builder.append("buffering");
                if (listener != null) listener.onBuffering();
                // Each non-ready state posts a code that sets positionUpdatePending, stopping the
                // position loop after its current tick.
                uiHandler.sendEmptyMessage(BUFFERING);
                break;
            case com.google.android.exoplayer.ExoPlayer.STATE_ENDED:
                builder.append("ended");
                if (listener != null) listener.onEnded();
                uiHandler.sendEmptyMessage(ENDED);
                break;
            case com.google.android.exoplayer.ExoPlayer.STATE_IDLE:
                builder.append("idle");
                if (listener != null) listener.onIdle();
                uiHandler.sendEmptyMessage(IDLE);
                break;
            case com.google.android.exoplayer.ExoPlayer.STATE_PREPARING:
                builder.append("preparing");
                if (listener != null) listener.onPreparing();
                uiHandler.sendEmptyMessage(PREPARING);
                break;
            case com.google.android.exoplayer.ExoPlayer.STATE_READY:
                builder.append("ready");
                if (listener != null) listener.onReady();
                // Clearing the flag and removing any queued REPORT_POSITION before posting one
                // keeps a single one-second loop running across repeated ready events.
                positionUpdatePending = false;
                uiHandler.removeMessages(REPORT_POSITION);
                uiHandler.sendEmptyMessage(REPORT_POSITION);
                break;
            default:
                builder.append("unknown");
                // An unrecognised state stops position updates like idle and is reported to the
                // listener as an error.
                uiHandler.sendEmptyMessage(IDLE);
                if (listener != null) listener.onError();
        }
        LogUtil.info(TAG, "onStateChanged:" + builder.toString());

        player.getCurrentPosition();
        LogUtil.info(TAG, "duration:" + player.getDuration());
        LogUtil.info(TAG, "currentPosition:" + player.getCurrentPosition());
    }

    @Override
    public void onError(Exception e) {
        String errorString = null;

        if (e instanceof UnsupportedDrmException) {

            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below API 18 DRM is reported unsupported outright; otherwise the exception reason
            // selects the unsupported-scheme or unknown message.
            errorString = context.getString(DataSpecUtil.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME ? R.string.error_drm_unsupported_scheme
                    : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // With no decoder name, the message depends on whether the cause was a decoder query
            // failure or a secure decoder was required; otherwise the message names that decoder.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = context.getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = context.getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = context.getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = context.getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }
        // Exceptions of other kinds leave errorString null, so no toast is shown and only the log
        // records it.
        if (errorString != null) {
            Toast.makeText(context, errorString, Toast.LENGTH_LONG).show();
        }
        LogUtil.info(TAG, "onError:" + errorString);
        // The failed player is kept, but the next preparePlayer calls prepare on it again.
        needsPrepare = true;
        if (listener != null) listener.onError();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }


    @Override
    public void onCues(List<Cue2> cues) {
    }

    @Override
    public void onId3Metadata(List<TitledItem> metadata) {
        // Each frame is logged by subtype; the final branch logs only the title for any other
        // kind.
        for (TitledItem item : metadata) {
            if (item instanceof UserTextFrame) {
                UserTextFrame txxxFrame = (UserTextFrame) item;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        txxxFrame.title, txxxFrame.description, txxxFrame.value));
            } else if (item instanceof PrivateFrame) {
                PrivateFrame priFrame = (PrivateFrame) item;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: owner=%s", priFrame.title, priFrame.owner));
            } else if (item instanceof ObjectFrame) {
                ObjectFrame objectFrame = (ObjectFrame) item;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        objectFrame.title, objectFrame.mimeType, objectFrame.filename, objectFrame.description));
            } else if (item instanceof PictureFrame) {
                PictureFrame pictureFrame = (PictureFrame) item;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, description=%s",
                        pictureFrame.title, pictureFrame.mimeType, pictureFrame.description));
            } else if (item instanceof DescriptionFrame) {
                DescriptionFrame descriptionFrame = (DescriptionFrame) item;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: description=%s",
                        descriptionFrame.title, descriptionFrame.description));
            } else {
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s", item.title));
            }
        }
    }

    /**
     * Codes handled by uiHandler; REPORT_POSITION drives the position loop and the others only
     * toggle positionUpdatePending.
     */
    private static final int REPORT_POSITION = 2;
    private static final int IDLE = 8;
    private static final int BUFFERING = 3;
    private static final int PREPARING = 5;
    private static final int ENDED = 7;
    // Re-enables position updates.
    private static final int RESUME_PROGRESS = 6;

    public EventLogger eventLogger;

    /**
     * Format the player position and report it to the listener.
     * @return position in ms.
     */
    public final int reportPosition() {
        // Returns 0 without reporting when no player exists.
        if (player == null) return 0;
        int curPos = (int) player.getCurrentPosition();
        int totalDuration = (int) player.getDuration();
        if(totalDuration > 0) {
            // Progress in thousandths, logged only; e.g. 30000 ms of 120000 ms gives 250. Skipped
            // when the duration is not positive, which avoids dividing by zero.
            long pos = 1000L * curPos / totalDuration;
            LogUtil.info(TAG, "pos:" + pos);
        }
        int percent = player.getBufferedPercentage();
        LogUtil.info(TAG, "percent:" + percent);

        String totalDurationStr = formatTime(totalDuration);
        String curDurationStr = formatTime(curPos);
        LogUtil.info(TAG, "totalDuration:" + totalDurationStr);
        LogUtil.info(TAG, "curDuration:" + curDurationStr);
        if(listener != null) listener.onProgress(curDurationStr, totalDurationStr);
        // The raw position lets the handler align its next tick to a whole second.
        return curPos;
    }

    public final String formatTime(int timeMs) {
        // E.g. 3725000 ms gives 3725 s, so 1 hour, 2 minutes, 5 seconds and "1:02:05"; 65000 ms
        // gives "01:05" since hours are shown only when non-zero.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the controller and runs its messages there.
     */
    public final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REPORT_POSITION:
                    if (player == null) {
                        return;
                    }
                    // The loop continues only while updates are not held off and the player wants
                    // to play; otherwise it stops until the ready state posts a new message.
                    if (!PlaybackController.this.positionUpdatePending && player.getPlayWhenReady()) {
                        int pos = reportPosition();
                        Message updateMsg = obtainMessage(PlaybackController.REPORT_POSITION);
                        // Delays to the next whole second of position, e.g. at 2300 ms the next
                        // report comes 700 ms later.
                        sendMessageDelayed(updateMsg, 1000 - (pos % 1000));
                    }
                    break;
                case IDLE:
                    PlaybackController.this.positionUpdatePending = true;
                    break;
                case BUFFERING:
                    PlaybackController.this.positionUpdatePending = true;
                    break;
                case RESUME_PROGRESS:
                    PlaybackController.this.positionUpdatePending = false;
                    obtainMessage(REPORT_POSITION);
                    break;
                case PREPARING:
                    PlaybackController.this.positionUpdatePending = true;
                    break;
                case ENDED:
                    PlaybackController.this.positionUpdatePending = true;
                    break;
            }
        }
    };

    /**
     * Callbacks the controller issues: the state ones come from onStateChanged, onError from a
     * player error or an unknown state, onProgress from reportPosition and pause from pause2.
     */
    public interface PlaybackListener {
        void onBuffering();
        void onEnded();
        void onIdle();
        void onPreparing();
        void onReady();
        void onError();
        void onProgress(String curPosition, String totalDuration);
        void pause();
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
