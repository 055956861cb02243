/*
 * Describes one audio row: an id, a URL, an int isPlay, and the playing flags. The ACTION
 * constants name the two values of isPlay, which is kept separately from the flags inside
 * playingInfo.
 */
package com.player.exo.bean;

public class AudioViewBean {
    public static final int ACTION_IS_UN_PLAY = 0;
    public static final int ACTION_IS_PLAY = 1;
    private int id;
    private String url;
    private int isPlay;
    private AudioPlayingInfo playingInfo;

    public int getId() {
        return id;
    }

    public int getIsPlay() {
        return isPlay;
    }
    /**
     * Never returns null: the info is created on first use. After setPlayingInfo(null), the next
     * call creates a fresh, all-false instance.
     */
    public AudioPlayingInfo getPlayingInfo() {
        if (playingInfo == null) {
            playingInfo = new AudioPlayingInfo();
        }
        return playingInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public void setPlayingInfo(AudioPlayingInfo playingInfo) {
        this.playingInfo = playingInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AudioViewBean{" +
                "id=" + id +
                ", isPlay=" + isPlay +
                ", url='" + url + '\'' +
                ", playingInfo=" + playingInfo +
                '}';
    }
}
