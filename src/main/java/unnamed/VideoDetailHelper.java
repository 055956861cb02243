package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.player.exo.MediaPlayerActivity;
import com.player.exo.PlayInfoData;
import com.player.exo.player.PlayingType;

/**
 * 打开播放页面：视频点播、音频（音乐样式）或指定的播放页面。
 */
public class VideoDetailHelper {

    public static PlayInfoData buildPlayInfo(String title, String url, PlayingType playingType) {
        PlayInfoData playInfo = new PlayInfoData();
        playInfo.setContentUri(url);
        playInfo.setProvider(title);
        playInfo.setPlayingType(playingType);
        return playInfo;
    }

    public void showVideoDetail(Context context, String title, String url) {
        startPlayActivity(context, MediaPlayerActivity.class, title, url, PlayingType.UNLIVE);
    }

    public void showAudioDetail(Context context, String title, String url) {
        startPlayActivity(context, MediaPlayerActivity.class, title, url, PlayingType.MUSIC);
    }

    /**
     * 播放页面从 extras 取 "playInfo" 和 "title"
     */
    public void startPlayActivity(Context context, Class<?> activityClass, String title, String url, PlayingType playingType) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "播放地址为空");
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("playInfo", buildPlayInfo(title, url, playingType));
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
