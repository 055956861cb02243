/*
 * Inflates the play_audio_view layout into a given container and shows one audio item's state. The
 * state is shown by switching the progress bar, spinning wheel, duration text, play text and error
 * image between visible and gone. Two sources of state work together: the AudioPlayingInfo flags
 * set through setPlayingInfo, and a local tap state of 0, 1 or 2. refresh() applies the flags to
 * the views and to the PlaybackController. Taps on the resource layout cycle the tap state and
 * notify the PlayStateListener. setPlayingInfo is needed before a refresh does anything, and
 * setPlayUrl is needed before the first tap can start playback.
 */
package com.player.exo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.player.exo.bean.AudioPlayingInfo;
import com.player.exo.player.PlaybackController;

import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.PlayInfoBuilder;

public class AudioPlayView implements View.OnClickListener {

    private static final String TAG = LogUtil.buildTag(AudioPlayView.class);

    private TextView playText;
    private TextView durationText;
    private ImageView errorImage;
    private ImageView spinningWheelImage;
    private ProgressBar progressBar;
    private RelativeLayout resLayout;

    private AnimationDrawable spinAnimation;

    private PlaybackController player;
    private Context context;

    private PlayInfoData playInfo = null;

    //播放状态 0:未播放 1：播放中 2：播放暂停
    private int playState = 0;
    private PlayStateListener listener;

    private AudioPlayingInfo playingInfo;

    public AudioPlayView(Context context, PlaybackController player, LinearLayout viewRoot) {
        // The container's existing children are removed first, so it holds only this view.
        this.context = context;
        this.player = player;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.play_audio_view, null);
        viewRoot.removeAllViews();
        viewRoot.addView(view);
        // Inside initViews, restoreState finds playingInfo still null at this point and does
        // nothing, so views keep their layout defaults until refresh().
        initViews(view);
    }

    /**
     * 媒体状态刷新
     */
    private void refreshState() {
        // Each flag is checked on its own, in this order, so several handlers can run and later
        // ones win on shared views. For example, with loading and error both true, showLoading
        // hides the error image and showError then shows it again. Pause and resume also call the
        // player, so this method changes playback and not only the views.
        if (playingInfo != null) {
            if (playingInfo.isLoading()) {
                showLoading();
            }
            if (playingInfo.isPause()) {
                showPause();
            }
            if (playingInfo.isResume()) {
                resumePlayer();
            }
            if (playingInfo.isReset()) {
                showReset();
            }
            if (playingInfo.isPlay()) {
                showPlay();
            }
            if (playingInfo.isError()) {
                showError();
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {
        progressBar = view.findViewById(R.id.play_audio_fragment_progress);
        resLayout = view.findViewById(R.id.play_audio_fragment_res_layout);
        errorImage = view.findViewById(R.id.spinning_wheel_img_error);
        spinningWheelImage = view.findViewById(R.id.spinning_wheel_image);
        // The animation drawable is set as the background here so the cast below gets that
        // drawable back.
        spinningWheelImage.setBackgroundResource(R.drawable.spin_animation);
        durationText = view.findViewById(R.id.fragment_play_audio_total_dur);
        playText = view.findViewById(R.id.fragment_play_audio_txt_play);

        spinAnimation = (AnimationDrawable) spinningWheelImage.getBackground();
        resLayout.setOnClickListener(this);
        restoreState();
    }

    /**
     * 开始加载
     */
    private void showLoading() {
        // Leaves the spinning wheel as it is and only shows the progress bar over the other views.
        setProgressVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        playText.setVisibility(View.GONE);
    }

    /**
     * reset状态
     */
    private void showReset() {
        // Setting the tap state to 0 makes the next tap start playback from scratch through
        // preparePlay.
        playState = 0;
        playText.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        spinningWheelImage.setVisibility(View.GONE);
        stopAnimation();
    }

    /**
     * error状态
     */
    private void showError() {
        // Also returns the tap state to 0 so a tap retries. It does not touch the progress bar or
        // the play text.
        playState = 0;
        errorImage.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.GONE);
    }

    /**
     * play状态
     */
    private void showPlay() {
        // startAnimation also hides the progress bar and shows the wheel, which ends the loading
        // look.
        startAnimation();
        errorImage.setVisibility(View.GONE);
        durationText.setVisibility(View.VISIBLE);
        playText.setVisibility(View.GONE);
    }

    /**
     * pause状态
     */
    private void showPause() {
        // Shows the stored duration in place of the play text, then pauses the player through
        // pause2.
        stopAnimation();
        spinningWheelImage.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        playText.setVisibility(View.GONE);
        if (playingInfo != null) {
            durationText.setText(playingInfo.getDuration());
        }
        player.pause2();
    }

    /**
     * 播放准备
     *
     * @throws Exception
     */
    private void preparePlay() throws Exception {
        // Hands the media description built by setPlayUrl to the player, replacing what it had.
        if (playInfo != null) {
            player.replaceMedia(playInfo);
        } else {
            // Thrown when setPlayUrl has not been called; onClick catches it and passes it to
            // ErrorHandler.
            throw new ServerFailedException("201", "请设置播放源");
        }
    }

    public void refresh() {
        // Order matters: restoreState first derives the tap state and base views from the flags,
        // then refreshState applies the individual flag handlers on top.
        restoreState();
        refreshState();
    }

    /**
     * 同步播放器状态
     */
    public void syncState() {
        // Maps flags to the tap state, with pause taking priority over resume, so a paused item
        // resumes on the next tap. playingInfo is used without a null check, so setPlayingInfo
        // must have been called.
        if (playingInfo.isPause()) {
            playState = 2;
        } else if (playingInfo.isResume()) {
            playState = 1;
        } else {
            playState = 0;
        }

        progressBar.setVisibility(View.GONE);
        spinningWheelImage.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);

        if (!playingInfo.isPlay()) {
            playText.setVisibility(View.VISIBLE);
        } else {
            playText.setVisibility(View.GONE);
        }

        // The duration is kept only while paused, where showPause shows it; otherwise it is
        // cleared. isPlay is then cleared as well.
        if (!playingInfo.isPause()) {
            playingInfo.setDuration(null);
        }
        playingInfo.setPlay(false);
        stopAnimation();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.play_audio_fragment_res_layout) {
            switch (playState) {
                case 0:
                    // playState becomes 1 before preparePlay runs. If it throws, the error is
                    // shown, the state goes back to 0 and onPlay is not sent.
                    playState = 1;
                    setProgressVisibility(View.VISIBLE);
                    playText.setVisibility(View.GONE);
                    spinningWheelImage.setVisibility(View.GONE);
                    try {
                        preparePlay();
                    } catch (Exception e) {
                        ErrorHandler.showException(context, e);
                        playState = 0;
                        setProgressVisibility(View.GONE);
                        playText.setVisibility(View.VISIBLE);
                        break;
                    }
                    playingInfo.setPause(false);
                    if (getListener() != null) {
                        getListener().onPlay(playingInfo);
                    }
                    break;
                // Pausing here only updates views, flags and the listener; the player itself is
                // not called in this branch.
                case 1:
                    playState = 2;
                    playText.setVisibility(View.VISIBLE);
                    spinningWheelImage.setVisibility(View.VISIBLE);
                    playingInfo.setPause(true);
                    if (getListener() != null) {
                        getListener().onPause(playingInfo);
                    }
                    break;
                case 2:
                    // Resumes the player right away and records resume in the flags before telling
                    // the listener.
                    playState = 1;
                    resumePlayer();
                    playText.setVisibility(View.GONE);
                    spinningWheelImage.setVisibility(View.VISIBLE);
                    playingInfo.setResume(true);
                    playingInfo.setPause(false);
                    if (getListener() != null) {
                        getListener().onResume(playingInfo);
                    }
                    break;
            }

        }

    }

    /**
     * 恢复播放器状态
     */
    private void restoreState() {
        if (playingInfo != null) {
            // A playing item shows its duration and gets tap state 1, so the next tap pauses it;
            // every other case goes through syncState.
            if (playingInfo.isPlay()) {
                LogUtil.info(TAG, "playing...");
                durationText.setText(playingInfo.getDuration());
                durationText.setVisibility(View.VISIBLE);
                playText.setVisibility(View.GONE);
                playState = 1;
            } else {
                syncState();
            }
        }
    }

    private void startAnimation() {
        setProgressVisibility(View.GONE);
        spinningWheelImage.setVisibility(View.VISIBLE);
        spinAnimation.start();
    }

    public PlayStateListener getListener() {
        return listener;
    }

    private void parsePlayInfo(String url) {
        // Each call builds a new description and replaces the previous one; preparePlay uses
        // whichever was set last.
        PlayInfoBuilder builder = new PlayInfoBuilder();
        playInfo = builder.build(url);
    }

    private void resumePlayer() {
        player.play();
    }

    public void setListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public void setPlayUrl(String urlField) {
        parsePlayInfo(urlField);
    }

    public void setPlayingInfo(AudioPlayingInfo playingInfo) {
        this.playingInfo = playingInfo;
    }

    private void setProgressVisibility(int state) {
        progressBar.setVisibility(state);
    }

    private void stopAnimation() {
        spinAnimation.stop();
    }


    /**
     * onPlay is sent only after preparePlay succeeds, onPause when a playing item is tapped, and
     * onResume when a paused item is tapped.
     */
    public interface PlayStateListener {
        void onPlay(AudioPlayingInfo info);

        void onPause(AudioPlayingInfo info);

        void onResume(AudioPlayingInfo info);
    }
}
