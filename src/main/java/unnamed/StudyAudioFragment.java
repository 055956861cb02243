/*
 * Plays one audio file with ExoPlayer on a study page that has a seek bar, a play/pause button and
 * elapsed and total time labels, and records study start and end events through StudyLogger.
 * initView binds the views, reads the ids from the arguments and calls initPlayer, which creates
 * the player and wires the button and the loading spinner. playAudio must come after that: it
 * records the start, and preparePlayer builds the media source, reads the duration on a background
 * MediaPlayer and installs the progress loop and seek bar listener. The playing, ended and seeking
 * flags, shared by the button, the loop and the seek listener, decide whether a tap resumes
 * playback, restarts it or prepares the source again.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.hud.ProgressHUD;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

public class StudyAudioFragment extends BaseFragment2 implements PageStateCallbacks {
    private Toolbar toolbar;
    private TextView backText;
    private TextView titleText;
    private TextView previewText;

    private SeekBar seekBar;
    private ImageView playButton;

    private ProgressHUD loadingHud;

    private MediaController mediaController;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView waitText;
    private Animation rotateAnimation;

    private ImageView loadingView;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; the background duration reader posts here so that view updates run on that
     * thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent only after the background thread has stored duration.
            if (msg.what == 0) {
                // durationText is set first because the end label reads it on the next line.
                setDurationText(formatTime(duration));
                getStartTimeText().setText("00:00");
                getEndTimeText().setText(getDurationText());
                // Rounds the duration to whole seconds in milliseconds: 125,400 ms gives
                // round(125.4) = 125, so the max is 125,000; 125,600 ms gives 126,000. The bar's
                // max can therefore differ from duration by up to 500 ms.
                setMaxProgress(Math.round(duration / 1000.0f) * 1000);
                getSeekBar().setMax(getMaxProgress());
                dismissLoading();
            }
        }
    };


    private String durationText;// 总时长
    private boolean seeking;// 是否拖动过成功跟结束
    private boolean ended;// 是否播放成功
    private boolean playing;// 是否正在播放
    private int maxProgress;
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    /**
     * Last seek bar value in milliseconds, set by setProgress2 from both seek bar callbacks; the
     * play button seeks back to it when it resumes after a natural end.
     */
    private int progress;
    /**
     * Seconds since the epoch; playAudio sets it again, and both study log events send it as the
     * start time.
     */
    private int startTime;

    /**
     * Cancels the HUD and forgets it so showLoading can create a new one; it does nothing when no
     * HUD is showing.
     */
    private void dismissLoading() {
        if (loadingHud != null) {
            loadingHud.cancel();
            loadingHud = null;
        }
    }

    private BandwidthMeter bandwidthMeter = null;
    private ExoTrackSelection.Factory dataSourceFactory = null;
    private TrackSelector trackSelector = null;
    private PlaybackParameters playbackParams = null;
    private SimpleExoPlayer player = null;
    private List<MediaSource> sources = new ArrayList<>();
    private Runnable progressRunnable;
    private DefaultControlDispatcher playbackControl = null;
    private MediaSource mediaSource = null;
    /**
     * Parsed in preparePlayer and read by the background thread, which passes it to
     * MediaPlayer.setDataSource.
     */
    private Uri audioUri = null;
    /**
     * Total length in milliseconds, written by the background thread. While it is 0, the progress
     * loop and the seek listener both pin the start label to 00:00, because every position
     * satisfies their last-second checks.
     */
    private int duration = 0;
    private String taskId;
    private String userId;
    private String linkId;
    private String resourceId;

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_new_study_audio;
    }

    @Override
    public void initData() {
        startTime = (int) (System.currentTimeMillis() / 1000.0);
    }

    /**
     * Needs playButton, which initView binds, because it sets the button's image and click
     * listener. It also creates player, which preparePlayer and all the listeners use later.
     */
    private void initPlayer() {
        LogUtil.printf("TaskStudyAudioNewFragment", "initPlayer start");
        mediaController = new MediaController(getContext());
        playbackControl = new DefaultControlDispatcher();
        LogUtil.printf("TaskStudyAudioNewFragment", "initPlayer after new *");
        bandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(dataSourceFactory);
        playButton.setImageResource(R.drawable.task_audio_play);

        LogUtil.printf("TaskStudyAudioNewFragment", "initPlayer before ivPlay setOnClickListener");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are refused while the spinner shows. initView shows it, so the button stays
                // blocked until ExoPlayer first reports that loading stopped.
                if (getLoadingView() != null && getLoadingView().getVisibility() == View.VISIBLE) {
                    ToastUtil.show(getActivity(), "加载中，请稍候...");
                    return;
                }
                // When not playing, an ended or seeking state prepares the source again before
                // playing, and any other state resumes in place. When playing, the tap pauses
                // playback.
                if (!isPlaying()) {
                    if (isEnded() || isSeeking()) {
                        player.prepare(getMediaSource());
                        getPlaybackControl().dispatchSetPlayWhenReady(player, true);
                        // A plain natural end resumes from progress, which follows the bar,
                        // including the loop's own updates, so playback returns to the last shown
                        // position. Any case with seeking set resets the bar and label to zero.
                        if (isEnded() && !isSeeking()) {
                            getSeekBar().setProgress(getProgress());
                            player.seekTo(getProgress());
                            getStartTimeText().setText(formatTime(getProgress()));
                        } else {
                            getSeekBar().setProgress(0);
                            getStartTimeText().setText("00:00");
                        }
                    } else {
                        getPlaybackControl().dispatchSetPlayWhenReady(player, true);
                    }
                    // Starts the progress loop at once; the runnable then reschedules itself every
                    // second while the player is active.
                    getHandler().post(getProgressRunnable());
                    setPlaying(true);
                } else {
                    // Removing the pending callback stops the loop, so the bar and label freeze
                    // while paused.
                    getHandler().removeCallbacks(getProgressRunnable());
                    getPlaybackControl().dispatchSetPlayWhenReady(player, false);
                    setPlaying(false);
                }
            }
        });

        LogUtil.printf("TaskStudyAudioNewFragment", "initPlayer after ivPlay setOnClickListener");
        player = ExoPlayerFactory.createDefaultPlayer(getContext(), trackSelector);
        LogUtil.printf("TaskStudyAudioNewFragment", "initPlayer after ExoPlayerFactory.newSimpleInstance");
        // Nothing plays until the button is tapped, even after preparePlayer has prepared the
        // source.
        player.setPlayWhenReady(false);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean b, int i) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onPlayerStateChanged b = " + b + ", i = " + i);
                // b is playWhenReady, so the icon shows pause whenever playback has been
                // requested, including while buffering.
                if (b) {
                    getPlayButton().setImageResource(R.drawable.task_audio_pause);
                } else {
                    getPlayButton().setImageResource(R.drawable.task_audio_play);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onPlaybackParametersChanged playbackParameters = " + playbackParameters.toString());
            }

            @Override
            public void onRepeatModeChanged(int i) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onRepeatModeChanged i = " + i);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onShuffleModeEnabledChanged b = " + b);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int i) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onTimelineChanged i = " + i);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean b) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onLoadingChanged b = " + b);
                if (b) {
                    // The spinner is shown only from GONE and hidden only from VISIBLE, so
                    // repeated loading callbacks neither restart nor stack the animation.
                    if (getLoadingView() != null && getLoadingView().getVisibility() == View.GONE) {
                        getLoadingView().setVisibility(View.VISIBLE);
                        getLoadingView().startAnimation(getRotateAnimation());
                    }
                } else {
                    if (getLoadingView() != null && getLoadingView().getVisibility() == View.VISIBLE) {
                        getLoadingView().clearAnimation();
                        getLoadingView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onPositionDiscontinuity i = " + i);
            }

            @Override
            public void onSeekProcessed() {
                LogUtil.printf("TaskStudyAudioNewFragment", "onSeekProcessed");
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                LogUtil.printf("TaskStudyAudioNewFragment", "onPlayerError e = " + e.toString());
            }
        });
        LogUtil.printf("TaskStudyAudioNewFragment", "initPlayer end");
    }

    /**
     * Call only after initView, which creates the player and the seek bar. The HUD shown here is
     * dismissed once the duration read succeeds or fails.
     */
    public void playAudio(FragmentManager fragmentManager, String audio, int totalTime) {
        showLoading();
        startTime = (int) (System.currentTimeMillis() / 1000.0);
        // Records event type "2" with the fresh start time; the progress loop records type "3"
        // with the same start time when the player goes idle or ends.
        StudyLogger.record(getActivity(), UserSession.getInstance().getToken(), taskId, linkId, resourceId, "2", startTime + "");
        this.audioUrl = audio;
        preparePlayer(audio, totalTime);
    }

    /**
     * Builds a progressive ExoPlayer source from the URL, reads the duration with a separate
     * short-lived MediaPlayer, prepares ExoPlayer without starting it, then installs the progress
     * loop and the seek bar listener. A second call replaces mediaSource, progressRunnable and the
     * seek listener.
     */
    private void preparePlayer(String audio, int totalTime) {
        audioUri = Uri.parse(audio);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Network reads use a DefaultDataSourceFactory with a user agent that DataSpecUtil builds
        // from the context and the "prilemexStudyAudio" label, plus a fresh bandwidth meter.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), DataSpecUtil.getUserAgent(getContext(), "prilemexStudyAudio"), bandwidthMeter);
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        mediaSource = mediaSourceFactory.createMediaSource(audioUri);
        // 另起线程用 MediaPlayer 读取音频总时长
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On any failure the exception is printed. Duration stays 0, message 0 is never
                // sent and the loading HUD is dismissed.
                try {
                    setMediaPlayer(new MediaPlayer());
                    getMediaPlayer().setDataSource(getContext(), getAudioUri());
                    getMediaPlayer().prepare();
                    // MediaPlayer.getDuration is in milliseconds, the same unit as ExoPlayer
                    // positions and the seek bar values.
                    duration = getMediaPlayer().getDuration();
                    // Views are not touched on this thread; the result goes to the handler as
                    // message 0.
                    getHandler().sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                } finally {
                    // The MediaPlayer is released in every outcome, since it is used only to read
                    // the duration.
                    if (getMediaPlayer() != null) {
                        getMediaPlayer().release();
                    }
                }
            }
        }).start();

        // ExoPlayer prepares alongside the duration read, and the HUD closes when the duration
        // arrives, whatever state ExoPlayer is in.
        player.prepare(mediaSource);
        // Normal speed and normal pitch.
        playbackParams = new PlaybackParameters(1.0f, 1.0f);
        player.setPlaybackParameters(playbackParams);
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                int currentPlayState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
                long currentProgress = player.getCurrentPosition();
                // Buffering and ready both count as active; only idle or ended stops the loop.
                if (currentPlayState != Player.STATE_IDLE && currentPlayState != Player.STATE_ENDED) {
                    setEnded(false);
                    getSeekBar().setProgress((int) currentProgress);
                    String timeX = formatTime(currentProgress);
                    LogUtil.debug("tgw1当前进度", currentProgress + "---" + duration);
                    if (currentProgress >= duration) {
                        getStartTimeText().setText(formatTime(duration));
                    } else if (currentProgress + 1000 > (long) duration) {
                        getStartTimeText().setText(formatTime(duration));
                    } else {
                        getStartTimeText().setText(timeX);
                    }
                    // Reschedules itself after 1000 ms. The else branch does not reschedule, so
                    // the loop stops once the player is idle or ended.
                    getHandler().postDelayed(this, 1000);
                } else {
                    // Idle or ended pauses the player, clears playing and sets ended, so the next
                    // tap prepares the source again before playing.
                    getPlaybackControl().dispatchSetPlayWhenReady(player, false);
                    setPlaying(false);
                    setEnded(true);
                    // A logging failure is printed and swallowed, so the ended state set above
                    // stays in place.
                    try {
                        StudyLogger.record(getActivity(), UserSession.getInstance().getToken(), getTaskId(), getLinkId(), getResourceId(), "3", getStartTime() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // onProgressChanged ignores fromUser, so it also runs for the loop's own setProgress calls
        // and keeps progress in step with playback.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressChanged, boolean fromUser) {
                // 当progress发生改变时调用
                setProgress2(seekBar.getProgress());
                getStartTimeText().setText(formatTime(progressChanged));
                LogUtil.debug("tgw2当前进度", progressChanged + "---" + duration + "---maxlength" + getMaxProgress() + "===" + formatTime(duration));
                // Applies the same last-second jump as the progress loop, so positions within 1000
                // ms of the end, or past it, show the total time.
                if (progressChanged + 1000 > duration) {
                    getStartTimeText().setText(formatTime(duration));
                }
                // The labels match once the bar reaches the last second, which sets seeking.
                // Because the loop's updates also arrive here, playing into the final second sets
                // it too, and the next tap then restarts from 00:00.
                if (getStartTimeText().getText().toString().equals(getEndTimeText().getText().toString())) {
                    setSeeking(true);
                }
            }

            // Each new drag clears seeking, so it stays set only if this drag, or later playback,
            // reaches the end label again.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动前调用
                setSeeking(false);
            }

            // ExoPlayer seeks only when the finger lifts, not on each intermediate change during
            // the drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 拖动结束时调用
                player.seekTo(seekBar.getProgress());
                setProgress2(seekBar.getProgress());
                LogUtil.debug("tgw3当前进度", getProgress() + "---" + duration + "---maxlength" + getMaxProgress() + "===" + formatTime(duration));
                if (getStartTimeText().getText().toString().equals(getEndTimeText().getText().toString())) {
                    setSeeking(true);
                }
            }
        });
    }

    /**
     * The null check keeps at most one HUD open when this is called again before dismissLoading.
     */
    private void showLoading() {
        if (loadingHud == null) {
            loadingHud = ProgressHUD.show(getContext(), "加载中，请稍候...", true, false, null);
        }
    }

    /**
     * Formats milliseconds as mm:ss, rounding to the nearest second. 59,600 gives minute 0 and
     * round(59.6) = 60, which rolls over to 01:00; 125,400 gives 02:05. Minutes are padded to two
     * digits but not capped, so 6,000,000 gives 100:00.
     */
    public String formatTime(long timel) {
        long minute = timel / (60 * 1000), second = Math.round((timel % (60 * 1000)) / 1000f);
        LogUtil.debug("tgw8", "timeParse: " + minute + "--" + timel % (60 * 1000) + "--" + second + "---duration" + timel);
        String timeParse = "";
        if (second == 60) {
            minute += 1;
        }
        if (minute < 10) {
            timeParse += "" + "0";
        }
        // 分钟
        timeParse += minute + ":";

        // 秒
        if (second < 10) {
            timeParse += "0";
        } else if (second == 60) {
            second = 0;
            timeParse += "0";
        }
        timeParse += second;

        return timeParse;
    }

    private void initToolbar(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The toolbar grows by the status bar height and its top is padded by the same amount, so
        // its content sits below the status bar.
        toolbar.getLayoutParams().height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        backText = (TextView) rootView.findViewById(R.id.txt_nav_back);
        titleText = (TextView) rootView.findViewById(R.id.txt_nav_title);
        previewText = (TextView) rootView.findViewById(R.id.txt_nav_preview);

        titleText.setText("音频学习");
        previewText.setText("完成");
        // The back and done labels both finish the activity with RESULT_OK.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        // On a light toolbar type, the three labels are dark and the toolbar background is white.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            backText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            titleText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            previewText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Binds the views, starts the spinner, resets the three flags, reads the ids and then creates
     * the player. playAudio depends on all of this having run.
     */
    @Override
    public void initView(View rootView) {
        initToolbar(rootView);
        seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        playButton = (ImageView) rootView.findViewById(R.id.pause);
        startTimeText = (TextView) rootView.findViewById(R.id.start_time_tv);
        endTimeText = (TextView) rootView.findViewById(R.id.end_time_tv);
        waitText = (TextView) rootView.findViewById(R.id.wait_tv);
        waitText.setVisibility(View.GONE);

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.base_rotate);
        loadingView = (ImageView) rootView.findViewById(R.id.loading_iv);
        // The spinner starts visible, so the play button refuses taps until ExoPlayer first
        // reports that loading stopped.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotateAnimation);
        seeking = false;
        ended = false;
        playing = false;
        // Arguments must be set on the fragment; each missing key falls back to "0".
        Bundle intent = getArguments();
        taskId = intent.getString("task_id", "0");
        userId = intent.getString("user_id", "0");
        linkId = intent.getString("link_id", "0");
        resourceId = intent.getString("resource_id", "0");

        initPlayer();
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageStop() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        try {
            // The player is stopped and released in any state. Exceptions are printed, so
            // super.onDestroy still runs.
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Only an active player, one that is neither idle nor ended, is touched; it plays again only
     * if playing is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            int currentPlayState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
            if (player != null && currentPlayState != Player.STATE_IDLE && currentPlayState != Player.STATE_ENDED) {
                if (!playing) {
                    getPlaybackControl().dispatchSetPlayWhenReady(player, false);
                } else {
                    getPlaybackControl().dispatchSetPlayWhenReady(player, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView getLoadingView() {
        return loadingView;
    }

    private Handler getHandler() {
        return handler;
    }

    private int getMaxProgress() {
        return maxProgress;
    }

    private MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private int getStartTime() {
        return startTime;
    }

    private String getResourceId() {
        return resourceId;
    }

    private Runnable getProgressRunnable() {
        return progressRunnable;
    }

    private SeekBar getSeekBar() {
        return seekBar;
    }

    private int getProgress() {
        return progress;
    }

    private String getTaskId() {
        return taskId;
    }

    private TextView getEndTimeText() {
        return endTimeText;
    }

    private TextView getStartTimeText() {
        return startTimeText;
    }

    private void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    private void setEnded(boolean ended) {
        this.ended = ended;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
    }

    private void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    private void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    private void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    private void setProgress2(int progress) {
        this.progress = progress;
    }

    private Animation getRotateAnimation() {
        return rotateAnimation;
    }

    private MediaSource getMediaSource() {
        return mediaSource;
    }

    private Uri getAudioUri() {
        return audioUri;
    }

    private DefaultControlDispatcher getPlaybackControl() {
        return playbackControl;
    }

    private String getDurationText() {
        return durationText;
    }

    private boolean isEnded() {
        return ended;
    }

    private boolean isPlaying() {
        return playing;
    }

    private boolean isSeeking() {
        return seeking;
    }

    private ImageView getPlayButton() {
        return playButton;
    }

    private String getLinkId() {
        return linkId;
    }
}
