package unnamed;

// 播放状态监听器
public interface PlaybackStateListener {

    /**
     * 播放状态
     *
     * @param state 播放状态
     */
    void onPlaybackState(int state);
}
