package unnamed;

import com.player.exo.PlayInfoData;

/**
 * 播放页面把要播放的内容交给播放器 Fragment。
 * 各 Fragment 实现其中一个名字（onPlayInfo、onPlayInfoReady 或 switchPlayInfo），
 * 其余名字都转到它。
 */
public interface PlayerCallback {

    default void play(PlayInfoData playInfoData) {
        onPlayInfoReady(playInfoData);
    }

    default void onPlayInfoReady(PlayInfoData playInfoData) {
        onPlayInfo(playInfoData);
    }

    default void onPlayInfo(PlayInfoData playInfoData) {
        switchPlayInfo(playInfoData);
    }

    default void switchPlayInfo(PlayInfoData playInfoData) {
    }
}
