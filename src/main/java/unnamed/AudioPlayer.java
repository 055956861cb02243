package unnamed;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 播放一段录音，播放时图标显示动画；同一时间只播放一段。
 */
public class AudioPlayer {

    public Activity activity;

    public VoicePlayer2 voicePlayer = null;

    public AudioPlayer(Activity activity) {
        this.activity = activity;
    }

    public void play(String url, ImageView iconView) {
        play(url, iconView, 0);
    }

    /**
     * style 选择图标动画样式，同 VoicePlayer2。
     */
    public void play(String url, ImageView iconView, int style) {
        VoicePlayer2.stopCurrent();
        voicePlayer = new VoicePlayer2(url, iconView, activity, style);
        voicePlayer.play(url);
    }

    public boolean isPlaying() {
        return voicePlayer != null && VoicePlayer2.playing && VoicePlayer2.current == voicePlayer;
    }

    public void stop() {
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
    }
}
