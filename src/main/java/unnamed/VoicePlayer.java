/*
 * Plays a voice message from a path when its view is clicked, and animates the given ImageView
 * while the audio plays. The static playing flag and currentPlayer are shared by every instance,
 * so a click stops whichever player is running before starting this one. play prepares the
 * MediaPlayer synchronously and routes audio to the speaker or to in-call mode based on the user
 * setting. Both completion and stop release the player and halt the animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.controller.HXSDKHelper;

public class VoicePlayer implements View.OnClickListener {
    public ImageView imageView;
    public MediaPlayer mediaPlayer;
    public Activity  activity;

    public AnimationDrawable animation = null;

    public static VoicePlayer currentPlayer;
    public static boolean playing;

    public String path;

    public VoicePlayer(String path, ImageView imageView, Activity activity) {
        this.mediaPlayer = null;
        this.imageView   = imageView;
        this.activity    = activity;
        this.path        = path;
    }

    public void play(String url) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        //是否使用扬声器播放
        boolean isUserSpeaker = HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker();
        // Both branches use the music stream; only the speakerphone flag and the audio mode
        // differ.
        if(isUserSpeaker){
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }else{
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Setting the field to null before calling stop keeps stop from calling stop
                    // and release again on this already released player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stop();
                }
            });
            playing = true;
            currentPlayer = this;
            mediaPlayer.start();
            startAnimation();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(activity, activity.getResources().getString(R.string.Is_download_voice_click_later),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final void startAnimation() {
        imageView.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.anim_voice_play));
        animation = (AnimationDrawable) imageView
                .getDrawable();
        animation.start();
    }

    public void stop() {
        if(animation != null){
            animation.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        playing = false;
    }

    @Override
    public void onClick(View v) {
        String st1 = activity.getResources().getString(R.string.Is_download_voice_click_later);
        // Stops the instance that is playing, which may be this one, before starting again from
        // path.
        if (playing) {
            currentPlayer.stop();
        }
        play(path);
    }
}
