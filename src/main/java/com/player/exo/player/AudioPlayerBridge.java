/*
 * Turns playback events from a PlaybackController into flag changes on the playing info of an
 * attached AudioViewBean, then asks a BridgeListener to refresh. The constructor builds the
 * controller and registers this bridge as its listener, so events flow from controller to bridge
 * to view bean to BridgeListener.onUpdate. Until setAudioView supplies a bean, the state callbacks
 * skip their flag writes, but onError and onProgress still notify the BridgeListener.
 */
package com.player.exo.player;

import android.content.Context;

import com.player.exo.bean.AudioViewBean;

import unnamed.LogUtil;

public class AudioPlayerBridge implements PlaybackController.PlaybackListener {

    public static final String TAG = LogUtil.buildTag(AudioPlayerBridge.class);

    public PlaybackController controller = null;
    public AudioViewBean audioView;
    /**
     * Last "current/total" string built in onProgress.
     */
    public String timeText;

    /**
     * Receiver of onUpdate; when null, refreshes are simply skipped.
     */
    public BridgeListener listener;

    public AudioPlayerBridge(Context context, BridgeListener listener) {
        this.listener = listener;
        createController(context);
    }

    public void createController(Context context) {
        controller = new PlaybackController(context);
        controller.setListener(this);
    }

    @Override
    public void onBuffering() {
        LogUtil.info(TAG, "onBuffering...");
        // Buffering and preparing only set the loading flag and do not call onUpdate; the flag is
        // cleared when onReady or a progress tick arrives.
        if(audioView != null) audioView.getPlayingInfo().setLoading(true);
    }

    @Override
    public void onEnded() {
        LogUtil.info(TAG, "onEnded...");
        if(audioView != null) {
            // Ended and idle clear every flag and then set only reset, and they notify the
            // listener only when a view bean is attached.
            resetPlayingInfo();
            audioView.getPlayingInfo().setReset(true);
            if(listener != null) listener.onUpdate();
        }
    }

    @Override
    public void onIdle() {
        LogUtil.info(TAG, "onIdle...");
        if(audioView != null) {
            resetPlayingInfo();
            audioView.getPlayingInfo().setReset(true);
            if(listener != null) listener.onUpdate();
        }
    }

    @Override
    public void onPreparing() {
        LogUtil.info(TAG, "onPreparing...");
        if(audioView != null) audioView.getPlayingInfo().setLoading(true);
    }

    @Override
    public void onReady() {
        LogUtil.info(TAG, "onReady...");
        if(audioView != null) {
            audioView.getPlayingInfo().setPlay(true);
            audioView.getPlayingInfo().setLoading(false);
        }
    }

    @Override
    public void onError() {
        LogUtil.info(TAG, "onError...");
        if(audioView != null) audioView.getPlayingInfo().setError(true);
        // Notified even without a view bean, unlike ended and idle.
        if(listener != null) listener.onUpdate();
    }

    @Override
    public void onProgress(String curPosition, String totalDuration) {
        // E.g. "01:05" and "03:20" give "01:05/03:20".
        timeText = String.format("%s/%s", curPosition, totalDuration);
        updateDuration(timeText);
    }

    @Override
    public void pause() {
        LogUtil.info(TAG, "pause...");
        if(audioView != null) {
            audioView.getPlayingInfo().setPause(true);
            audioView.getPlayingInfo().setPlay(false);
        }
    }

    public PlaybackController getController() {
        return controller;
    }

    /**
     * Marks the bean as playing with the new time text and clears the loading, error, pause, reset
     * and resume flags, then notifies the listener whether or not a bean is attached.
     */
    public final void updateDuration(String time) {
        if(audioView != null) {
            audioView.getPlayingInfo().setDuration(time);
            audioView.getPlayingInfo().setPlay(false);
            audioView.getPlayingInfo().setPlay(true);
            audioView.getPlayingInfo().setReset(false);
            audioView.getPlayingInfo().setLoading(false);
            audioView.getPlayingInfo().setError(false);
            audioView.getPlayingInfo().setPause(false);
            audioView.getPlayingInfo().setPause(false);
            audioView.getPlayingInfo().setResume(false);
        }

        if(listener != null) listener.onUpdate();
    }

    /**
     * Dereferences audioView without a null check, so callers must check it first, as onEnded and
     * onIdle do.
     */
    public final void resetPlayingInfo() {
        audioView.getPlayingInfo().setPlay(false);
        audioView.getPlayingInfo().setPlay(false);
        audioView.getPlayingInfo().setReset(false);
        audioView.getPlayingInfo().setLoading(false);
        audioView.getPlayingInfo().setError(false);
        audioView.getPlayingInfo().setPause(false);
        audioView.getPlayingInfo().setPause(false);
        audioView.getPlayingInfo().setResume(false);
    }

    /**
     * May be called at any time; later callbacks write to the new bean.
     */
    public void setAudioView(AudioViewBean audioView) {
        this.audioView = audioView;
    }

    public interface BridgeListener {
        void onUpdate();
    }
}
