/*
 * Wraps the system AudioManager to read and set one stream's volume as a 0 to 100 percentage.
 * Every query and write uses streamType, so changing that field redirects all the methods.
 * setVolumePercent turns a percent into a stream index, writes it, and then reads the real level
 * back.
 */
package com.player.exo.gesture;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AudioManager 音频管理
 */

public class AudioMngHelper {

    public final String tag = AudioMngHelper.class.getSimpleName();
    public final boolean enabled = true;

    public AudioManager audioManager;  //音频管理器

    /**音量类型*/
    @IntDef(flag = true, value = {
            AudioManager.STREAM_ACCESSIBILITY
            , AudioManager.STREAM_ALARM
            , AudioManager.STREAM_DTMF
            , AudioManager.STREAM_MUSIC       // 默认
            , AudioManager.STREAM_NOTIFICATION
            , AudioManager.STREAM_RING
            , AudioManager.STREAM_SYSTEM
            , AudioManager.STREAM_VOICE_CALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {}

    /**开放音量的标识*/
    @IntDef(flag = true, value = {
            AudioManager.FLAG_ALLOW_RINGER_MODES
            , AudioManager.FLAG_PLAY_SOUND
            , AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
            , AudioManager.FLAG_SHOW_UI                   // 显示UI
            , AudioManager.FLAG_VIBRATE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FLAG {}

    /**音量要调节的类型*/
    public int streamType = AudioManager.STREAM_MUSIC;

    /**音量基准（增加/减少）*/
    public int baseVolume = 0;

    /**调节音量模式*/
    public int volumeMode = 2;

    public AudioMngHelper(Context context){
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 设置音量百分比，并返回修改后音量百分比
     */
    public int setVolumePercent(int percent) {

        // Rounds up so that any positive percent gives at least one step. For example, percent 50
        // with a maximum of 15 gives 7.5, which becomes index 8.
        int volume = (int) Math.ceil(percent * getMaxVolume() * 0.01);

        // 校正音量
        volume = volume <= 0 ? 0 : volume;
        // With the lower clamp above, a negative percent ends at index 0.
        volume = volume >= 100 ? 100 : volume;

        // Flags 0 change the level with no system UI, sound or vibration.
        audioManager.setStreamVolume(streamType, volume, 0);
        // The result is read back, so it may differ from the request. With index 8 of 15 it
        // returns 53, not 50.
        return getVolumePercent();
    }

    /**
     * 获取当前音量百分比（0 ~ 100）
     */
    public int getVolumePercent() {
        // Integer division truncates. For example, 8 * 100 / 15 gives 53.
        return (getCurrentVolume() * 100) / getMaxVolume();
    }

    /**
     * 获取当前音量
     */
    public int getCurrentVolume() {
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * 获取最大音量
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }


}
