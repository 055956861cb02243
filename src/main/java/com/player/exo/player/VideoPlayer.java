package com.player.exo.player;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CommentFrame;
import unnamed.Cue2;
import unnamed.GeneralObjectFrame;
import unnamed.PictureFrame;
import unnamed.PrivateFrame;
import unnamed.TitledItem;
import unnamed.UserTextFrame;

/**
 * 播放器：由 PlaybackSource 提供媒体源，用 ExoPlayer 2 播放，把状态、字幕和元数据交给监听者。
 * 状态值为 com.google.android.exoplayer.ExoPlayer 的 STATE_*；轨道类型 0 视频、1 音频、2 字幕。
 */
public class VideoPlayer {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 2;

    public static final int TRACK_DISABLED = -1;
    public static final int TRACK_DEFAULT = 0;

    /**
     * 创建要播放的媒体源
     */
    public interface PlaybackSource {
        Context getContext();

        MediaSource createMediaSource();
    }

    public interface PlayerEventListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface CueListener {
        void onCues(List<Cue2> cues);
    }

    public interface MetadataListener {
        void onId3Metadata(List<TitledItem> metadata);
    }

    /**
     * 控制条上的全屏按钮
     */
    public interface ControlCallback {
        void onFullScreenChanged();
    }

    /**
     * 解码、丢帧和带宽信息
     */
    public interface InfoListener {
        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

        void onDroppedFrames(int count, long elapsed);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onLoadCompleted(long bytesLoaded, long loadDurationMs);
    }

    /**
     * 播放器内部可恢复的错误
     */
    public interface InternalErrorListener {
        void onLoadError(IOException e);

        void onAudioSinkError(Exception e);

        void onDrmSessionManagerError(Exception e);
    }

    /**
     * ID3 帧，title 为帧 id
     */
    public static final class Id3Item extends TitledItem {
        public final String description;

        public Id3Item(String title, String description) {
            super(title);
            this.description = description;
        }
    }

    public final PlaybackSource source;
    public final ControlCallback controlCallback;
    public final DefaultTrackSelector trackSelector;
    public final SimpleExoPlayer player;
    public final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();

    public CueListener cueListener;
    public MetadataListener metadataListener;
    public InfoListener infoListener;
    public InternalErrorListener internalErrorListener;

    public Surface surface;
    public boolean backgrounded;
    private boolean videoDisabledByUser;
    public boolean preparing;
    public int lastReportedState = ExoPlayer.STATE_IDLE;
    public boolean lastReportedPlayWhenReady;
    public PlayerControl playerControl;

    public VideoPlayer(PlaybackSource source, ControlCallback controlCallback) {
        this.source = source;
        this.controlCallback = controlCallback;
        Context context = source.getContext();
        trackSelector = new DefaultTrackSelector(context);
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        player.addListener(new ExoListener());
        player.addAnalyticsListener(new ExoAnalyticsListener());
        playerControl = new PlayerControl();
    }

    public CustomNewMediaControllerView.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void setCueListener(CueListener listener) {
        this.cueListener = listener;
    }

    public void setCaptionListener(CueListener listener) {
        setCueListener(listener);
    }

    public void setMetadataListener(MetadataListener listener) {
        this.metadataListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        this.internalErrorListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (!backgrounded) {
            player.setVideoSurface(surface);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public void clearSurface() {
        surface = null;
        player.clearVideoSurface();
    }

    /**
     * 后台播放时只放声音：关掉视频轨道，回到前台再打开
     */
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        int renderer = getRendererIndex(TYPE_VIDEO);
        if (renderer != C.INDEX_UNSET) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(renderer, backgrounded || videoDisabledByUser));
        }
        if (backgrounded) {
            player.clearVideoSurface();
        } else if (surface != null) {
            player.setVideoSurface(surface);
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    /**
     * 取媒体源并开始准备；取不到媒体源时通知 onError
     */
    public void prepare() {
        MediaSource mediaSource;
        try {
            mediaSource = source.createMediaSource();
        } catch (RuntimeException e) {
            for (PlayerEventListener listener : listeners) {
                listener.onError(new ExoPlaybackException(e));
            }
            reportState(ExoPlayer.STATE_IDLE);
            return;
        }
        preparing = true;
        reportState(ExoPlayer.STATE_PREPARING);
        player.setMediaSource(mediaSource, false);
        player.prepare();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        listeners.clear();
        cueListener = null;
        metadataListener = null;
        infoListener = null;
        internalErrorListener = null;
        surface = null;
        player.release();
    }

    public int getPlaybackState() {
        return lastReportedState;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * 时长未知时为 0
     */
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public int getTrackCount(int type) {
        return getTracks(type).size();
    }

    public MediaFormat getTrackFormat(int type, int index) {
        Format format = getTracks(type).get(index).format;
        return new MediaFormat(format.id, format.sampleMimeType, format.bitrate, false,
                format.width, format.height, format.channelCount, format.sampleRate, format.language);
    }

    /**
     * 关闭时为 TRACK_DISABLED，未手动选择时为 TRACK_DEFAULT
     */
    public int getSelectedTrack(int type) {
        int renderer = getRendererIndex(type);
        if (renderer == C.INDEX_UNSET) {
            return TRACK_DISABLED;
        }
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        if (parameters.getRendererDisabled(renderer)) {
            return TRACK_DISABLED;
        }
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return TRACK_DEFAULT;
        }
        TrackGroupArray groups = info.getTrackGroups(renderer);
        DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(renderer, groups);
        if (override == null || override.length == 0) {
            return TRACK_DEFAULT;
        }
        List<TrackRef> tracks = getTracks(type);
        for (int i = 0; i < tracks.size(); i++) {
            TrackRef ref = tracks.get(i);
            if (ref.groupIndex == override.groupIndex && ref.trackIndex == override.tracks[0]) {
                return i;
            }
        }
        return TRACK_DEFAULT;
    }

    /**
     * index 为 TRACK_DISABLED 时关闭该类型的轨道
     */
    public void setSelectedTrack(int type, int index) {
        int renderer = getRendererIndex(type);
        if (renderer == C.INDEX_UNSET) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        if (index < 0) {
            builder.setRendererDisabled(renderer, true);
        } else {
            List<TrackRef> tracks = getTracks(type);
            if (index >= tracks.size()) {
                return;
            }
            TrackRef ref = tracks.get(index);
            TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(renderer);
            builder.setRendererDisabled(renderer, type == TYPE_VIDEO && backgrounded)
                    .setSelectionOverride(renderer, groups,
                            new DefaultTrackSelector.SelectionOverride(ref.groupIndex, ref.trackIndex));
        }
        if (type == TYPE_VIDEO) {
            videoDisabledByUser = index < 0;
        }
        trackSelector.setParameters(builder);
    }

    public static int toExoTrackType(int type) {
        switch (type) {
            case TYPE_VIDEO:
                return C.TRACK_TYPE_VIDEO;
            case TYPE_AUDIO:
                return C.TRACK_TYPE_AUDIO;
            case TYPE_TEXT:
                return C.TRACK_TYPE_TEXT;
            default:
                return C.TRACK_TYPE_UNKNOWN;
        }
    }

    public final int getRendererIndex(int type) {
        int exoType = toExoTrackType(type);
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == exoType) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    public static final class TrackRef {
        public final int groupIndex;
        public final int trackIndex;
        public final Format format;

        public TrackRef(int groupIndex, int trackIndex, Format format) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.format = format;
        }
    }

    /**
     * 该类型渲染器下的所有轨道，按组和组内顺序排列
     */
    public final List<TrackRef> getTracks(int type) {
        List<TrackRef> tracks = new ArrayList<>();
        int renderer = getRendererIndex(type);
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (renderer == C.INDEX_UNSET || info == null) {
            return tracks;
        }
        TrackGroupArray groups = info.getTrackGroups(renderer);
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int t = 0; t < group.length; t++) {
                tracks.add(new TrackRef(g, t, group.getFormat(t)));
            }
        }
        return tracks;
    }

    public static int toV1State(int exoState) {
        switch (exoState) {
            case Player.STATE_BUFFERING:
                return ExoPlayer.STATE_BUFFERING;
            case Player.STATE_READY:
                return ExoPlayer.STATE_READY;
            case Player.STATE_ENDED:
                return ExoPlayer.STATE_ENDED;
            case Player.STATE_IDLE:
            default:
                return ExoPlayer.STATE_IDLE;
        }
    }

    public final void reportState(int state) {
        boolean playWhenReady = player.getPlayWhenReady();
        if (state == lastReportedState && playWhenReady == lastReportedPlayWhenReady) {
            return;
        }
        lastReportedState = state;
        lastReportedPlayWhenReady = playWhenReady;
        for (PlayerEventListener listener : listeners) {
            listener.onStateChanged(playWhenReady, state);
        }
    }

    public final class ExoListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int state) {
            if (state != Player.STATE_IDLE) {
                preparing = false;
            }
            // 准备中时的 IDLE 仍报 PREPARING
            reportState(preparing ? ExoPlayer.STATE_PREPARING : toV1State(state));
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            reportState(preparing ? ExoPlayer.STATE_PREPARING : toV1State(player.getPlaybackState()));
        }

        @Override
        public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
            preparing = false;
            ExoPlaybackException exception = new ExoPlaybackException(error.getMessage(), error.getCause() != null ? error.getCause() : error);
            for (PlayerEventListener listener : listeners) {
                listener.onError(exception);
            }
            reportState(ExoPlayer.STATE_IDLE);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            for (PlayerEventListener listener : listeners) {
                listener.onVideoSizeChanged(videoSize.width, videoSize.height,
                        videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onCues(List<Cue> cues) {
            if (cueListener == null) {
                return;
            }
            List<Cue2> result = new ArrayList<>();
            for (Cue cue : cues) {
                if (cue.text != null) {
                    result.add(new Cue2(cue.text));
                }
            }
            cueListener.onCues(result);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            if (metadataListener == null) {
                return;
            }
            List<TitledItem> items = new ArrayList<>();
            for (int i = 0; i < metadata.length(); i++) {
                Metadata.Entry entry = metadata.get(i);
                if (entry instanceof TextInformationFrame && "TXXX".equals(((TextInformationFrame) entry).id)) {
                    TextInformationFrame frame = (TextInformationFrame) entry;
                    items.add(new UserTextFrame(frame.id, frame.description, frame.value));
                } else if (entry instanceof PrivFrame) {
                    PrivFrame frame = (PrivFrame) entry;
                    items.add(new PrivateFrame(frame.id, frame.owner, frame.privateData));
                } else if (entry instanceof GeobFrame) {
                    GeobFrame frame = (GeobFrame) entry;
                    items.add(new GeneralObjectFrame(frame.id, frame.mimeType, frame.filename, frame.description, frame.data));
                } else if (entry instanceof ApicFrame) {
                    ApicFrame frame = (ApicFrame) entry;
                    items.add(new PictureFrame(frame.id, frame.mimeType, frame.description, frame.pictureData));
                } else if (entry instanceof com.google.android.exoplayer2.metadata.id3.CommentFrame) {
                    com.google.android.exoplayer2.metadata.id3.CommentFrame frame = (com.google.android.exoplayer2.metadata.id3.CommentFrame) entry;
                    items.add(new CommentFrame(frame.id, frame.description, frame.text));
                } else if (entry instanceof Id3Frame) {
                    items.add(new Id3Item(((Id3Frame) entry).id, entry.toString()));
                }
            }
            if (!items.isEmpty()) {
                metadataListener.onId3Metadata(items);
            }
        }
    }

    public final class ExoAnalyticsListener implements AnalyticsListener {

        @Override
        public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
            if (infoListener != null) {
                infoListener.onDecoderInitialized(decoderName, eventTime.realtimeMs, initializationDurationMs);
            }
        }

        @Override
        public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
            if (infoListener != null) {
                infoListener.onDecoderInitialized(decoderName, eventTime.realtimeMs, initializationDurationMs);
            }
        }

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
            if (infoListener != null) {
                infoListener.onDroppedFrames(droppedFrames, elapsedMs);
            }
        }

        @Override
        public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            if (infoListener != null) {
                infoListener.onBandwidthSample(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
            }
        }

        @Override
        public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (infoListener != null) {
                infoListener.onLoadCompleted(loadEventInfo.bytesLoaded, loadEventInfo.loadDurationMs);
            }
        }

        @Override
        public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            if (internalErrorListener != null) {
                internalErrorListener.onLoadError(error);
            }
        }

        @Override
        public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {
            if (internalErrorListener != null) {
                internalErrorListener.onAudioSinkError(audioSinkError);
            }
        }

        @Override
        public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
            if (internalErrorListener != null) {
                internalErrorListener.onDrmSessionManagerError(error);
            }
        }
    }

    /**
     * 控制条操作播放器
     */
    public final class PlayerControl implements CustomNewMediaControllerView.MediaPlayerControl {

        @Override
        public void start() {
            player.setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            player.setPlayWhenReady(false);
        }

        @Override
        public int getDuration() {
            return (int) VideoPlayer.this.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return (int) player.getCurrentPosition();
        }

        @Override
        public void seekTo(int pos) {
            long duration = VideoPlayer.this.getDuration();
            long seekPosition = duration == 0 ? Math.max(0, pos) : Math.min(Math.max(0, pos), duration);
            player.seekTo(seekPosition);
        }

        @Override
        public boolean isPlaying() {
            return player.getPlayWhenReady();
        }

        @Override
        public int getBufferPercentage() {
            return player.getBufferedPercentage();
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public void onFullScreenChanged() {
            if (controlCallback != null) {
                controlCallback.onFullScreenChanged();
            }
        }
    }
}
