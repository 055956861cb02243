package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.player.exo.PlayInfoData;
import com.player.exo.player.PlayingType;

/**
 * Builds the play info a player takes (title, address, on demand / live / music), and opens the
 * player page for a video.
 */
public class PlayInfoBuilder {

    public PlayInfoData build(String title, String url, PlayingType playingType) {
        return VideoDetailHelper.buildPlayInfo(title, url, playingType);
    }

    public PlayInfoData buildPlayInfo(String title, String url, PlayingType playingType) {
        return build(title, url, playingType);
    }

    /**
     * Play info of an audio address, played in music style.
     */
    public PlayInfoData build(String url) {
        return build("audio", url, PlayingType.MUSIC);
    }

    public void playVideo(FragmentActivity activity, String title, String url) {
        new VideoDetailHelper().showVideoDetail(activity, title, url);
    }

    public void play(FragmentActivity activity, String title, String url) {
        playVideo(activity, title, url);
    }

    public void startPlay(FragmentActivity activity, String title, String url) {
        playVideo(activity, title, url);
    }

    public void openVideo(FragmentActivity activity, String title, String url) {
        playVideo(activity, title, url);
    }
}
