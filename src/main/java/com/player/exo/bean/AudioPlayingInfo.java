/*
 * Mutable per-item playback flags plus a duration text, written by AudioListFragment and read by
 * AudioPlayView. The flags are independent, and nothing here stops several being true at once.
 * toString leaves out isReset and isError.
 */
package com.player.exo.bean;

/**
 * 播放信息
 */
public class AudioPlayingInfo {
    /**
     * When true, AudioPlayView shows its progress bar in place of the play text.
     */
    private boolean isLoading;
    private boolean isPlay;         //播放
    private boolean isPause;        //暂停
    private boolean isResume;       //播放中
    private boolean isReset;        //停止
    /**
     * When true, AudioPlayView shows the error image and sets its tap state back to 0.
     */
    private boolean isError;
    /**
     * AudioPlayView.syncState clears this to null unless the item is paused.
     */
    private String duration;        //时长
    public String getDuration() {
        return duration;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isReset() {
        return isReset;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    @Override
    public String toString() {
        return "AudioPlayingInfo{" +
                "isLoading=" + isLoading +
                ", isPlay=" + isPlay +
                ", isPause=" + isPause +
                ", isResume=" + isResume +
                ", duration='" + duration + '\'' +
                '}';
    }
}
