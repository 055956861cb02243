/*
 * Plays one audio file per instance through MediaPlayer while animating an ImageView icon, and
 * toggles on click. The static playing flag and current reference are shared by all instances, so
 * a click on any instance stops whatever is playing instead of starting a second clip. play
 * creates a fresh player, starts the icon animation and registers completion and error callbacks.
 * Those callbacks release the player, reset state through stop and notify the PlayListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.library.R;

public class VoicePlayer2 implements View.OnClickListener {

    public ImageView iconView;

    public Activity activity;

    public String path;

    public AnimationDrawable animation = null;

    public MediaPlayer mediaPlayer = null;


    /**
     * 播放状态
     */
    public static boolean playing;

    /**
     * Last instance that called play; it stays set after playback ends, so stopCurrent on a
     * finished player only resets the flag and animation.
     */
    public static VoicePlayer2 current;

    public static void stopCurrent() {
        if (current != null) {
            current.stop();
        }
    }

    /**
     * 图标动画样式
     */
    public int style;

    public PlayListener listener;

    public int status = 0;


    public VoicePlayer2(String path, ImageView iconView, Activity activity) {
        this.iconView = iconView;
        this.activity = activity;
        this.path = path;
        this.style = 0;
        this.listener = null;
    }

    public VoicePlayer2(String path, ImageView iconView, Activity activity, int style) {
        this.iconView = iconView;
        this.activity = activity;
        this.path = path;
        this.style = style;
        this.listener = null;
    }

    public VoicePlayer2(String path, ImageView iconView, Activity activity, int style, PlayListener listener) {
        this.iconView = iconView;
        this.activity = activity;
        this.path = path;
        this.style = style;
        this.listener = listener;
    }


    /**
     * Builds a new MediaPlayer on every call; onClick only reaches this when the shared playing
     * flag is false.
     */
    public void play(String musicPath) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();

        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The player is released and nulled before stop, so stop only halts the icon
                    // animation and clears playing.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stop();
                    if (listener != null) {
                        listener.end();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stop();
                    if (listener != null) {
                        listener.end();
                    }
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // State is set before prepare; if prepare or start throws, the catch calls stop, which
            // clears playing again and releases the player.
            playing = true;
            updateIcon();
            current = this;
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            stop();
            Toast.makeText(activity, "资源异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Styles 1 to 3 pick alternative animations; any other value uses the style-0 drawable. The
     * cast requires every chosen drawable to be an AnimationDrawable.
     */
    public final void updateIcon() {
        if (style == 0) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_voice_play));
        } else if (style == 1) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_voice_play_chat_from));
        } else if (style == 2) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_voice_play_chat_to));
        } else if (style == 3) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_voice_play_blue_fillet));
        } else {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_voice_play));
        }
        animation = (AnimationDrawable) iconView.getDrawable();
        animation.start();
    }

    public void stop() {
        if (animation != null) {
            animation.stop();
        }
        // The isPlaying check and stop are guarded because they can throw on a player in an
        // invalid state; release still runs afterwards.
        if (mediaPlayer != null) {

            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {

            }
            mediaPlayer.release();
        }
        playing = false;
    }

    @Override
    public void onClick(View v) {
        // If any instance is playing, this click stops that one, even when it is not this
        // instance.
        if (playing) {
            if (current != null) {
                current.stop();
            }
        } else {
            try {
                play(path);
            } catch (Exception e) {
                Toast.makeText(activity, "资源异常", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    public interface PlayListener {

        void end();
    }
}
