/*
 * Hosts a video player inside a retained fragment and ties it to the activity lifecycle, the
 * drawing surface, device orientation and an on-screen controller. Playback info arrives through
 * the fragment arguments or the switch methods. applyPlayInfo stores the URI and content type and
 * calls preparePlayer, which builds a VideoPlayer from createPlayer's source and wires this
 * fragment in as its listener. releasePlayer saves the current position into resumePosition, so
 * the next preparePlayer seeks back to it. Player events are mapped to controller states and,
 * where the host activity implements the matching listener interface, passed on to it.
 */
package com.player.exo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer.DecoderInitializationException;
import com.google.android.exoplayer.MediaCodecUtil.DecoderQueryException;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.player.exo.player.CustomNewMediaControllerView;
import com.player.exo.player.DashPlayer;
import com.player.exo.player.ExtractorPlayer;
import com.player.exo.player.FilePlayer;
import com.player.exo.player.HlsPlayer;
import com.player.exo.player.VideoPlayer;
import com.player.exo.utils.OrientationDetector;
import com.player.exo.utils.OrientationDetector.Direction;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Locale;

import unnamed.AudioCapabilities;
import unnamed.AudioCapabilitiesReceiver;
import unnamed.CaptionStyleCompat;
import unnamed.CommentFrame;
import unnamed.Cue2;
import unnamed.DataSpecUtil;
import unnamed.DurationListener;
import unnamed.EventLogger;
import unnamed.GeneralObjectFrame;
import unnamed.HlsExtractorFactory;
import unnamed.HttpDataSourceFactory;
import unnamed.LogConfig;
import unnamed.LogUtil;
import com.google.android.exoplayer2.util.MimeTypes;
import unnamed.OrientationListener;
import unnamed.PictureFrame;
import unnamed.PlayViewClickListener;
import unnamed.PlayerCallback;
import unnamed.PlaybackStateListener;
import unnamed.PrivateFrame;
import unnamed.ProgressListener;
import unnamed.TitledItem;
import unnamed.UserTextFrame;

/**
 * 播放器Fragment fragment
 */
public class PlayerCustomFragment extends Fragment implements SurfaceHolder.Callback, OnClickListener,
        VideoPlayer.PlayerEventListener, VideoPlayer.CueListener, VideoPlayer.MetadataListener, AudioCapabilitiesReceiver.AudioCapabilitiesListener, VideoPlayer.ControlCallback, PlayerCallback,
        DurationListener, ProgressListener, PlayViewClickListener {


    public static final String TAG = LogUtil.buildTag(PlayerCustomFragment.class);

    /**
     * A single process-wide cookie store; initView installs it as the default CookieHandler, so
     * every fragment instance shares it. With ACCEPT_ORIGINAL_SERVER, a cookie is accepted only
     * when its domain matches the server that sent it.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public CustomNewMediaControllerView mediaController;

    public VideoPlayer player;

    /**
     * Set when the current player still needs prepare(); preparePlayer clears it after calling
     * prepare, and onError sets it again so the next preparePlayer prepares anew.
     */
    public boolean playerNeedsPrepare;

    /**
     * Position in milliseconds passed to seekTo when a new player is built. releasePlayer fills it
     * from the player, and onCreate and switchPlayInfo reset it to 0.
     */
    public long resumePosition;

    public Uri contentUri;

    /**
     * Chooses the source in createPlayer: 0 DASH, 1 extractor, 2 HLS, 3 file; any other value
     * makes createPlayer throw.
     */
    public int contentType;

    public EventLogger eventLogger;


    public String mediaId;

    public String mediaTitle;

    public View shutterView;
    public AspectRatioFrameLayout videoFrame;

    /**
     * Passed as playWhenReady by applyPlayInfo, so false loads the media but does not start it.
     */
    public boolean autoPlay = true;   //自动播放

    /**
     * When true, pauseOnStop keeps the player alive in the backgrounded state instead of releasing
     * it. It is toggled from the audio popup.
     */
    public boolean backgroundAudio = false; //背景音乐


    public AudioCapabilitiesReceiver audioCapabilitiesReceiver;

    /**
     * Kept across onCreateView calls so the inflated views and their wiring are reused rather than
     * built again.
     */
    public View rootView = null;

    /**
     * 字幕
     */
    public SubtitleLayout subtitleLayout;

    public SurfaceView surfaceView;

    public PlayerCustomFragment() {
        // Retaining the instance keeps the player, controller and rootView fields across
        // configuration changes such as rotation.
        setRetainInstance(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.info(TAG, String.format("surfaceChanged:width=%d,height=%s", width, height));

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        if (player != null) {
            // The player may already exist before the surface does; this hands over the new
            // surface so video output resumes.
            player.setSurface(holder.getSurface());
        }
        // Orientation tracking runs only while a surface exists; surfaceDestroyed stops it.
        startOrientationTracking();

        LogUtil.info(TAG, "surfaceCreated...");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // The surface becomes invalid after this callback, so the player must stop drawing to
            // it first.
            player.clearSurface();
        }
        LogUtil.info(TAG, "surfaceDestroyed...");
        stopOrientationTracking();
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {

        if (player == null) {
            return;
        }

        // Saves the backgrounded and play-when-ready flags, since releasePlayer discards the
        // player. releasePlayer also stores the position, so the rebuilt player resumes where it
        // was with the same flags.
        boolean nowNeedsPrepare = player.getBackgrounded();
        boolean nowWindowIndex = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(nowWindowIndex);
        player.setBackgrounded(nowNeedsPrepare);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onClickPlayView(View view) {
        if (getActivity() instanceof PlayViewClickListener) {
            ((PlayViewClickListener) getActivity()).onClickPlayView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.printf("jdoe", "PlayerCustomFragment onCreate");

        try {
            // Drops any player left from a previous instance before starting fresh; the following
            // line then resets the resume position to the start.
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        resumePosition = 0;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // On repeat calls for the retained fragment, the existing view is returned without
        // inflating or initialising again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.play_fragment_player, container, false);
            initView(rootView);
        }


        return rootView;
    }

    @Override
    public void onCues(List<Cue2> cues) {
        LogUtil.info(TAG, "cues:" + cues);
        // Cues arrive from the player's caption listener set in preparePlayer; SubtitleLayout
        // renders them over the video.
        subtitleLayout.setCues(cues);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Up to SDK 23 the player is set up here and torn down in onPause. On newer SDKs onStart
        // does it, and this only covers the case where no player exists.
        if (DataSpecUtil.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above SDK 23 the player is set up in onStart and torn down in onStop, matching
        // pauseOnStop's placement.
        if (DataSpecUtil.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The receiver was registered in initView; an IllegalArgumentException from unregister
            // is caught so the rest of the teardown still runs.
            if (audioCapabilitiesReceiver != null) {
                audioCapabilitiesReceiver.unregister();
                audioCapabilitiesReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        releasePlayer();
        if (mediaController != null) {
            // Released after the player so the controller never outlives the player control it was
            // given.
            mediaController.destory();
            mediaController = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDuration(int curDuration, int totalDuration) {
        LogUtil.info(TAG, "curDur = " + curDuration + ", totalDur = " + totalDuration);
        // Progress in the controller is forwarded to the activity only when it implements
        // DurationListener; otherwise it is just logged.
        if (getActivity() instanceof DurationListener) {
            ((DurationListener) getActivity()).onDuration(curDuration, totalDuration);
        }
    }

    @Override
    public void onError(Exception e) {
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below SDK 18 any DRM error is reported as unsupported; otherwise the reason field
            // selects between unsupported scheme and unknown.
            errorString = getString(DataSpecUtil.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof DecoderInitializationException) {
            // Special case for decoder initialization failures.
            DecoderInitializationException decoderInitializationException =
                    (DecoderInitializationException) e.getCause();
            // A null decoder name means no decoder could be found: a query failure, a missing
            // secure decoder, or a missing decoder for the MIME type. A non-null name means a
            // decoder was found but failed to start.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof DecoderQueryException) {
                    errorString = getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }
        // Other exception types produce no toast but still switch the controller to the error
        // state.
        if (errorString != null) {
            Toast.makeText(getActivity(), errorString, Toast.LENGTH_LONG).show();
        }
        showErrorState();
        LogUtil.info(TAG, "onError:" + errorString);
        // Forces a fresh prepare() on the next preparePlayer call, and the controller is shown so
        // the user can retry.
        playerNeedsPrepare = true;
        clearErrorState();
        showController();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.printf("jdoe", "  onHiddenChanged " + hidden + "  hashcode " + this.hashCode());
    }


    @Override
    public void onId3Metadata(List<TitledItem> metaDatas) {

        // Each ID3 frame is only logged, with fields picked by its concrete type; frames of
        // unmatched types log just their title.
        for (TitledItem metadata : metaDatas) {
            if (metadata instanceof UserTextFrame) {
                UserTextFrame id3 = (UserTextFrame) metadata;
                //json data
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s", id3.title,
                        id3.description, id3.value));

            } else if (metadata instanceof PrivateFrame) {
                PrivateFrame id3 = (PrivateFrame) metadata;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: owner=%s", id3.title, id3.owner));
            } else if (metadata instanceof GeneralObjectFrame) {
                GeneralObjectFrame id3 = (GeneralObjectFrame) metadata;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        id3.title, id3.mimeType, id3.filename, id3.description));

            } else if (metadata instanceof PictureFrame) {
                PictureFrame id3 = (PictureFrame) metadata;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, description=%s",

                        id3.title, id3.mimeType, id3.description
                ));

            } else if (metadata instanceof CommentFrame) {
                CommentFrame id3 = (CommentFrame) metadata;
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s: description=%s", id3.title, id3.description));


            } else {
                LogUtil.info(TAG, String.format("ID3 TimedMetadata %s", metadata.title));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: up to SDK 23 the player is stopped on pause, later SDKs wait for
        // onStop.
        if (DataSpecUtil.SDK_INT <= 23) {
            pauseOnStop();
        }
    }

    @Override
    public void onProgressChanged() {
        if (getActivity() instanceof ProgressListener) {
            ((ProgressListener) getActivity()).onProgressChanged();
        }

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {

        // When playback ends the controller stays visible so the user can replay.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            showController();
        }
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                text += "buffering";
                setLoadingVisible(true);
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                stopBackgroundMusic();
                // Rewinds to the start and toggles play/pause on the controller, then zeroes its
                // shown position, so the ended item is ready to replay.
                player.seekTo(0);
                mediaController.playPause();
                mediaController.resetCurDuration();
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                // Idle follows release or an error; the controller shows its complete state and
                // any background music stops.
                showCompleteState();
                stopBackgroundMusic();
                break;
            case ExoPlayer.STATE_PREPARING:
                text += "preparing";
                setLoadingVisible(true);
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                setLoadingVisible(false);
                break;

            default:
                text += "unknown";
                break;
        }
        LogUtil.info(TAG, "onStateChanged:" + text);

        // Every state, including unknown ones, is forwarded to the activity if it implements
        // PlaybackStateListener.
        notifyPlaybackState(playbackState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (DataSpecUtil.SDK_INT > 23) {
            pauseOnStop();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {

        // Hides the cover view once the first frame size is known; pauseOnStop shows it again.
        shutterView.setVisibility(View.GONE);

        // The frame ratio is the pixel-aspect-corrected width over height, for example 1920, 1080
        // and 1.0 give about 1.778; a height of 0 falls back to 1 to avoid dividing by zero.
        videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);

        LogUtil.info(TAG, String.format("onVideoSizeChanged-width=%d,height=%d,unappliedRotationDegrees=%d,pixelWidthAspectRatio=%f,height == 0 ? 1 : (width * pixelWidthAspectRatio) / height=%f",
                width,
                height,
                unappliedRotationDegrees,
                pixelWidthHeightRatio,
                height == 0 ? 1 : (width * pixelWidthHeightRatio) / height));

    }

    @Override
    public void onFullScreenChanged() {
        // Any direction other than LANDSCAPE, including REVERSE_LANDSCAPE or null, switches to
        // LANDSCAPE; LANDSCAPE switches back to PORTRAIT.
        if (currentDirection == OrientationDetector.Direction.LANDSCAPE) {
            currentDirection = OrientationDetector.Direction.PORTRAIT;
            applyOrientation(currentDirection);
        } else {
            currentDirection = OrientationDetector.Direction.LANDSCAPE;
            applyOrientation(currentDirection);
        }
    }

    /**
     * Reads the play info and file options from the fragment arguments.
     */
    public final void readArguments() {


        // With no arguments nothing is loaded, and the controller's file options keep their
        // current settings.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        PlayInfoData playInfoData = args.getParcelable("playInfo");
        // Read before applyPlayInfo because that method passes autoPlay to preparePlayer.
        autoPlay = args.getBoolean("auto_play", true); //自动播放

        if (playInfoData != null) {
            applyPlayInfo(playInfoData);
        }

        boolean enableFileOp = args.getBoolean("enableFileOp", false);
        boolean disableDeleteOp = args.getBoolean("disableDeleteOp", false);
        // mediaController must already exist; initView creates it before calling this method.
        mediaController.enableFileOp(enableFileOp);
        mediaController.setDisableDeleteOp(disableDeleteOp);

    }

    public final VideoPlayer.PlaybackSource createPlayer() {
        // A null URI becomes an empty string for the URI-string sources, while FilePlayer gets the
        // Uri itself.
        String contentUriString = contentUri == null ? "" : contentUri.toString();

        try {
            String userAgent = DataSpecUtil.getUserAgent(getActivity(), "ExoPlayer");
            switch (contentType) {
                case 0:
                    return new DashPlayer(getActivity(), userAgent, contentUriString, new HttpDataSourceFactory(mediaId, mediaTitle));
                case 1:
                    return new ExtractorPlayer(getActivity(), userAgent, contentUriString, new HlsExtractorFactory());
                case 2:
                    return new HlsPlayer(getActivity(), userAgent, contentUriString);
                case 3:
                    return new FilePlayer(getActivity(), userAgent, contentUri);
                default:
                    throw new IllegalStateException("Unsupported type: " + contentType);
            }
        } catch (Exception e) {

            LogUtil.printf(TAG, e.getMessage());
            onError(e);
            return null;
        }
    }


    public void showAudioPopup(View view) {

        PopupMenu popup = new PopupMenu(getActivity(), view);
        Menu menu = popup.getMenu();
        // The background audio item has id 0 in group 0, so selectTrack, which needs group 1,
        // never treats it as a track.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.enable_background_audio);
        final MenuItem backgroundAudioItem = menu.findItem(0);
        backgroundAudioItem.setCheckable(true);
        backgroundAudioItem.setChecked(backgroundAudio); //设置按钮的状态
        OnMenuItemClickListener listener = new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item == backgroundAudioItem) {
                    // The item's checked state is not toggled here; the new value is stored in
                    // backgroundAudio and shown as checked when the popup next opens.
                    backgroundAudio = !item.isChecked();
                    return true;
                }

                return false;
            }
        };
        // Track type 1 is used for audio; populateTrackMenu chains this listener before its own
        // track selection.
        populateTrackMenu(popup, listener, 1);
        popup.show();
    }

    public void showTextPopup(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        // Track type 2 selects the text tracks; with no player or no tracks the popup opens empty.
        populateTrackMenu(popup, null, 2);
        popup.show();
    }


    public void showVerboseLogPopup(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.logging_normal);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.logging_verbose);
        // Items 0 and 1 form one single-choice group, so checking the current log level also marks
        // the other as unchecked.
        menu.setGroupCheckable(Menu.NONE, true, true);
        menu.findItem(LogConfig.isVerbose() ? 1 : 0).setChecked(true);
        popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    LogConfig.setVerbose(false);
                } else {
                    LogConfig.setVerbose(true);
                }
                return true;
            }
        });
        popup.show();
    }

    public void showVideoPopup(View view) {

        PopupMenu popup = new PopupMenu(getActivity(), view);
        // Track type 0 selects the video tracks.
        populateTrackMenu(popup, null, 0);
        popup.show();
    }

    public final void populateTrackMenu(PopupMenu popup, OnMenuItemClickListener listener,
                                   final int trackType) {

        if (player == null) {
            return;
        }
        final int groupCount = player.getTrackCount(trackType);
        // With no tracks of this type the menu is left untouched and no click listener is
        // installed.
        if (groupCount == 0) {
            return;
        }
        popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The caller's listener gets first chance; if it does not consume the click, the
                // item is treated as a track choice of this type.
                return (listener != null && listener.onMenuItemClick(item))
                        || selectTrack(item, trackType);
            }
        });
        Menu menu = popup.getMenu();
        // 轨道菜单项位于分组1，菜单项 id 为轨道序号加2，id 1 表示关闭
        menu.add(1, 1, Menu.NONE, R.string.off);
        for (int j = 0; j < groupCount; j++) {
            MediaFormat trackKeyFormat = player
                    .getTrackFormat(trackType, j);
            // Item id is the track index plus 2, for example track 0 becomes id 2, and selectTrack
            // subtracts 2 to get it back.
            menu.add(1, j + 2, Menu.NONE, getTrackLabel(trackKeyFormat));
        }
        menu.setGroupCheckable(1, true, true);
        // The selected index maps to its item; an index of -1 maps to id 1, the Off item, which is
        // also what selectTrack passes when Off is chosen.
        menu.findItem(player.getSelectedTrack(trackType) + 2).setChecked(true);
    }

    /**
     * 应用系统的字幕样式和字号缩放
     */
    public final void updateSubtitleStyle() {


        float fontScale = 1.0F;


        CaptionStyleCompat captionStyle;
        // The system caption settings are read only from SDK 19, since CaptioningManager style and
        // scale need that level; older versions keep the default style at scale 1.
        if (DataSpecUtil.SDK_INT >= 19) {
            captionStyle = getCaptionStyle();
            fontScale = getCaptionFontScale();
        } else {
            captionStyle = CaptionStyleCompat.DEFAULT_STYLE;
        }
        subtitleLayout.setStyle(captionStyle);

        // The base fraction 0.0533 is multiplied by the user's scale, for example a scale of 1.5
        // gives 0.07995.
        subtitleLayout.setFractionalTextSize(0.0533f * fontScale);
    }


    /**
     * 处理屏幕旋转动作
     */
    public OrientationDetector.Direction currentDirection;
    /**
     * Created on first use by startOrientationTracking and reused afterwards, only enabled and
     * disabled.
     */
    public OrientationDetector orientationDetector;


    public final void stopOrientationTracking() {

        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }

    public final void startOrientationTracking() {

        if (orientationDetector == null) {

            // The detector and its listener are built once; later calls just enable it again.
            orientationDetector = new OrientationDetector(getActivity());
            orientationDetector.setOrientationChangeListener(new OrientationDetector.OrientationChangeListener() {

                @Override
                public void onOrientationChanged(int orientation, Direction direction) {
                    LogUtil.info(TAG, "onOrientationChanged-screenOrientation:" + orientation);
                    LogUtil.info(TAG, "onOrientationChanged-direction:" + direction);
                    // Repeated reports of the same direction are ignored, so the window flags and
                    // requested orientation are changed only on a real change.
                    if (currentDirection == direction) {
                        return;
                    }
                    currentDirection = direction;
                    applyOrientation(direction);
                }
            });
        }
        orientationDetector.enable();
    }

    public final void initializePlayer() {


        updateSubtitleStyle();
        // With no player a new one is built and started; an existing one, kept alive for
        // background audio, is just brought back to the foreground.
        if (player == null) {
            preparePlayer(true);
        } else {
            player.setBackgrounded(false);
        }
    }

    public final void notifyPlaybackState(int playbackState) {
        if (getActivity() instanceof PlaybackStateListener) {
            ((PlaybackStateListener) getActivity()).onPlaybackState(playbackState);
        }
    }


    public void applyOrientation(Direction direction) {

        // Any exception from changing the window or orientation is swallowed; a null or unmatched
        // direction changes nothing.
        try {

            if (direction == Direction.PORTRAIT) {
                setPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (direction == Direction.REVERSE_PORTRAIT) {

                setPortrait(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (direction == Direction.LANDSCAPE) {
                setLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (direction == Direction.REVERSE_LANDSCAPE) {
                setLandscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

            }
        } catch (Exception ignore) { //防止崩溃

        }
    }


    public final boolean selectTrack(MenuItem item, int type) {

        // Only items from group 1, the track group, are handled; other clicks return false so the
        // popup can treat them as not consumed.
        if (player == null || item.getGroupId() != 1) {
            return false;
        }

        // Off has id 1 and becomes -1; track items have ids from 2 and become indices from 0.
        int id = item.getItemId() - 2;
        player.setSelectedTrack(type, id);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final float getCaptionFontScale() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final CaptionStyleCompat getCaptionStyle() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.fromCaptionStyle(captioningManager.getUserStyle());
    }

    public void hideController() {

        if (mediaController != null) {
            mediaController.hide();
        }
    }

    @Override
    public void switchPlayInfo(PlayInfoData playInfoData) {
        // Release first so the new source gets a fresh player; release stores the old position,
        // which is then overwritten with 0 so the new item starts at the beginning.
        releasePlayer();
        resumePosition = 0;
        try {
            applyPlayInfo(playInfoData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchPlayInfoAt(PlayInfoData playInfoData, long position) {
        releasePlayer();
        // The position given, in milliseconds, replaces the one releasePlayer just saved, so
        // preparePlayer seeks the new item there.
        resumePosition = position;
        try {
            applyPlayInfo(playInfoData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /*重新设置播放信息 切换播放源*/
    public final void applyPlayInfo(PlayInfoData playInfoData) {
        contentUri = Uri.parse(playInfoData.getContentUri());
        // A nonzero getDuration value is used directly as the content type; zero makes the type
        // inferred from the URI's last path segment.
        contentType = playInfoData.getDuration() == 0 ? inferContentType(contentUri, "") : playInfoData.getDuration();
        mediaId = playInfoData.getContentId();
        mediaTitle = playInfoData.getProvider();


        if (mediaController != null) {

            // The controller is updated before the player is built, so it already has the new
            // item's info when playback starts.
            mediaController.setLiving(playInfoData.getPlayingType());

            mediaController.setPlayInfo(playInfoData);
        }

        try {
            // A failure to build or prepare the player is caught here so switching sources never
            // throws to the caller.
            preparePlayer(autoPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pauseOnStop() {


        // Without background audio the player is released and rebuilt later by initializePlayer
        // from resumePosition; with it, the player keeps running in the backgrounded state.
        if (!backgroundAudio) {
            releasePlayer();
        } else {
            player.setBackgrounded(true);
        }


        // The cover view hides the stale last frame until onVideoSizeChanged hides it again.
        shutterView.setVisibility(View.VISIBLE);
    }

    public final void notifyScreenOrientation(Direction direction) {
        if (getActivity() instanceof OrientationListener) {
            ((OrientationListener) getActivity()).onScreenOrientation(direction);
        }
    }


    public final void setLandscape(int orientation) {

        // Does nothing when the activity has no window, leaving the flags and orientation
        // unchanged.
        if (getActivity().getWindow() == null) {
            return;
        }
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(orientation);
        // Reverse landscape is also reported to the activity as LANDSCAPE, and the controller gets
        // state 0.
        notifyScreenOrientation(Direction.LANDSCAPE);
        mediaController.onScreenStateChanged(0);
    }


    public final void initView(View view) {

        View root = view.findViewById(R.id.root);

        // A down event toggles the controller and an up event performs a click; returning true
        // consumes every touch on the root.
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                LogUtil.info(TAG, "onTouch:" + event);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleController();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            }
        });
        root.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil.info(TAG, "onKey:" + keyCode);
                // Back, Escape and Menu are left unconsumed so the activity handles them; all
                // other keys go to the controller.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE
                        || keyCode == KeyEvent.KEYCODE_MENU) {
                    return false;
                }

                return mediaController.dispatchKeyEvent(event);
            }
        });

        shutterView = view.findViewById(R.id.shutter);
        videoFrame = (AspectRatioFrameLayout) view.findViewById(R.id.video_frame);

        surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
        SurfaceHolder holder = surfaceView.getHolder();
        // Registering this fragment as the holder callback is what drives surfaceCreated and
        // surfaceDestroyed.
        holder.addCallback(this);
        subtitleLayout = (SubtitleLayout) view.findViewById(R.id.subtitles);


        // The controller must exist before readArguments, which configures it and may start
        // playback through applyPlayInfo.
        mediaController = new KeyCompatibleMediaController(getActivity());
        mediaController.setAnchorView((FrameLayout) root, true);
        mediaController.setEnabled(true);
        mediaController.setPlayDurationListener(this);
        mediaController.setPlayViewClickListener(this);


        CookieHandler currentHandler = CookieHandler.getDefault();
        // The shared cookie manager becomes the process-wide default, replacing any other handler
        // set before.
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Registered here and unregistered in onDestroy; capability changes rebuild the player
        // through onAudioCapabilitiesChanged.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(getActivity(), this);
        audioCapabilitiesReceiver.register();

        // Runs last because loading a source needs the surface view, controller and subtitle
        // layout assigned above.
        readArguments();

    }

    public final void setPortrait(int orientation) {

        if (getActivity().getWindow() == null) {
            return;
        }
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(orientation);
        // Reverse portrait is also reported as PORTRAIT, and the controller gets state 1.
        notifyScreenOrientation(Direction.PORTRAIT);
        mediaController
                .onScreenStateChanged(1);
    }

    public void showController() {
        // A timeout of 0 is passed, as opposed to showControllerWithTimeout, which lets the caller
        // choose one.
        if (mediaController != null) mediaController.show(0);
    }

    public void showControllerWithTimeout(int timeOut) {
        if (mediaController != null) mediaController.show(timeOut);
    }

    public final void preparePlayer(boolean playWhenReady) {

        if (player == null) {

            // A null source means createPlayer failed and already reported it through onError, so
            // nothing else happens.
            VideoPlayer.PlaybackSource source = createPlayer();

            if (source == null) {
                return;
            }

            player = new VideoPlayer(source, this);
            player.addListener(this);
            player.setCaptionListener(this);
            player.setMetadataListener(this);

            playerNeedsPrepare = true;

            // The controller now drives this player's control; the key-handling subclass also
            // keeps the control for its seek shortcuts.
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
            mediaController.setProgressChanged(this);

            // The seek comes before prepare, so a rebuilt player starts at the saved position
            // rather than at 0.
            player.seekTo(resumePosition);


            // Each player gets its own logging session, which releasePlayer ends together with the
            // player.
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);


        }
        // prepare() runs once per player, or again after onError sets the flag; an existing player
        // is otherwise left prepared.
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;

        }

        // The surface and play flag are applied on every call, so calling this on an existing
        // player also resumes or pauses it.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }

    public final void releasePlayer() {
        if (player != null) {
            // The position is saved before release because the player cannot report it afterwards.
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            mediaController.showLoading();
        } else {
            mediaController.hideLoading();
        }
    }

    public void stopBackgroundMusic() {
        if (mediaController != null) mediaController.stopMusicPlay();
    }

    /**
     * toggle controller
     */
    public final void toggleController() {

        // Called on each touch-down on the root view, so every tap flips the controller's
        // visibility.
        if (mediaController.isShowing()) {
            LogUtil.info(TAG, "mediaController.isShowing():" + mediaController.isShowing());
            hideController();
        } else {
            LogUtil.info(TAG, "mediaController.isShowing():" + mediaController.isShowing());
            showController();
        }
    }

    public final void showCompleteState() {
        mediaController.showComplete();
    }

    public final void showErrorState() {
        mediaController.showError();
    }

    public final void clearErrorState() {
    }

    public void seekToSeconds(int sec) {
        // Seconds are turned into milliseconds, for example 90 becomes 90000.
        player.seekTo(sec * 1000);
    }


    public static String getTrackLabel(MediaFormat format) {
        // When g is set the label is always "auto", whatever the other fields hold.
        if (format.g) {
            return "auto";
        }

        String trackName;
        if (MimeTypes.isVideo(format.b)) {
            // Parts are joined left to right and empty parts are skipped, so a track with only a
            // bitrate gets just that bitrate.
            trackName = joinNonEmpty(joinNonEmpty(getResolutionText(format), getBitrateText(format)),
                    getLabelText(format));
        } else if (MimeTypes.isAudio(format.b)) {
            trackName = joinNonEmpty(joinNonEmpty(joinNonEmpty(getLanguageText(format), getChannelText(format)),
                    getBitrateText(format)), getLabelText(format));
        } else {
            trackName = joinNonEmpty(joinNonEmpty(getLanguageText(format), getBitrateText(format)),
                    getLabelText(format));
        }
        // When every part is empty the menu still shows "unknown" instead of a blank item.
        if (trackName.length() == 0) {
            trackName = "unknown";
        }
        return trackName;
    }

    public static String getResolutionText(MediaFormat format) {
        // Empty when either field is -1; otherwise the two values are joined with an x, for
        // example 1280 and 720 give 1280x720.
        return format.h == -1 || format.i == -1 ? ""
                : format.h + "x" + format.i;
    }

    public static int inferContentType(Uri uri, String fileExtension) {
        // A nonempty extension is given a leading dot and used in place of the path, so "m3u8"
        // becomes ".m3u8"; otherwise the URI's last path segment is passed on.
        String lastPathSegment = !TextUtils.isEmpty(fileExtension)
                ? "." + fileExtension : uri.getLastPathSegment();
        return DataSpecUtil.inferContentType(lastPathSegment);
    }

    public static String getBitrateText(MediaFormat format) {
        int bitrate = format.c;
        // -1 gives an empty string; otherwise the value is shown in megabits with two decimals in
        // US format, for example 2500000 gives 2.50Mbit.
        return bitrate == -1 ? ""
                : String.format(Locale.US, "%.2fMbit", bitrate / 1000000f);
    }

    public static String getChannelText(MediaFormat format) {
        // Empty unless both values are set, for example 2 and 48000 give "2ch, 48000Hz".
        return format.n == -1 || format.o == -1 ? ""
                : format.n + "ch, " + format.o + "Hz";
    }

    public static String getLanguageText(MediaFormat format) {
        // The tag "und" is treated like an empty one, so it adds nothing to the label.
        return TextUtils.isEmpty(format.s) || "und".equals(format.s) ? ""
                : format.s;
    }

    public static String getLabelText(MediaFormat format) {
        // A null value adds nothing; otherwise the value is wrapped in parentheses with a leading
        // space.
        return format.a == null ? "" : " (" + format.a + ")";
    }

    public static String joinNonEmpty(String first, String second) {
        // An empty side returns the other side unchanged, so no stray separator appears; "en" and
        // "2ch" give "en, 2ch".
        if (first.length() == 0) {
            return second;
        }
        if (second.length() == 0) {
            return first;
        }
        return first + ", " + second;
    }


    /**
     * Controller that adds seek shortcuts for fast-forward, rewind and the left and right D-pad
     * keys before normal key handling.
     */
    public static final class KeyCompatibleMediaController extends CustomNewMediaControllerView {

        public MediaPlayerControl playerControl;

        public KeyCompatibleMediaController(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaPlayerControl playerControl) {
            super.setMediaPlayer(playerControl);
            // Kept here as well because dispatchKeyEvent needs the control for its seek shortcuts.
            this.playerControl = playerControl;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            int keyCode = event.getKeyCode();
            if (playerControl.canSeekForward() && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                // Seeks only on key down but returns true for both down and up, so the paired up
                // event does not reach the base class either.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() + 15000); // milliseconds
                    show();
                }
                return true;
            } else if (playerControl.canSeekBackward() && (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back-seeks are 5000 ms against 15000 ms forward, for example from 20000 the
                    // target is 15000.
                    playerControl.seekTo(playerControl.getCurrentPosition() - 5000); // milliseconds
                    show();
                }
                return true;
            }

            return super.dispatchKeyEvent(event);
        }
    }


}
