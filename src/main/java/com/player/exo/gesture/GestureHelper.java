/*
 * Turns vertical drags on the gesture layout into music stream volume changes and shows them on
 * the ShowChangeLayout overlay. The constructor registers this object as the layout's listener.
 * onDown snapshots the starting volume, brightness and position, and shows the player controller.
 * Each onVolumeGesture call then derives the volume from that snapshot plus the total drag since
 * the press, not from the previous move event.
 */
package com.player.exo.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.player.exo.R;

import unnamed.BrightnessReader;
import unnamed.LogUtil;

/**
 * 手势指示（亮度、音量）辅助类
 */
public class GestureHelper implements VideoGestureRelativeLayout.GestureListener {

    public ShowChangeLayout changeLayout;
    public VideoGestureRelativeLayout gestureLayout;
    public PlayerView playerView;          // 为了操作控制器
    public Context context;

    public GestureHelper(Activity activity, Context context, ShowChangeLayout changeLayout, VideoGestureRelativeLayout gestureLayout, PlayerView playerView) {
        this.changeLayout = changeLayout;
        this.gestureLayout = gestureLayout;
        this.playerView = playerView;
        this.context = context;

        // 获取音量信息
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Read once here, and used as the divisor for the drag step length.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 获取屏幕亮度信息
        brightnessHelper = new BrightnessReader(context);
        window = activity.getWindow();
        layoutParams = window.getAttributes();
        // Can be -1 here; onDown resolves that on each press.
        brightness = layoutParams.screenBrightness;

        // Registered last, so every field is set before the first callback arrives.
        gestureLayout.setVideoGestureListener(this);
    }

    public AudioManager audioManager;
    public int maxVolume = 0;              //声音最大值
    public int oldVolume = 0;              //按下时初始化音量大小信息
    public BrightnessReader brightnessHelper;  //亮度辅助类
    public Window window;
    public WindowManager.LayoutParams layoutParams;
    public int currentPosition = 0;        //当前进度
    public int savedPosition = 0;          //拖动时保存进度
    public float brightness = 1;           //亮度

    /**
     * Brightness and progress drags are ignored by this listener.
     */
    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float x, float y) {}

    /**滑动调节音量*/
    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float x, float y) {
        LogUtil.debug("GestureHelper", "onVolumeGesture: oldVolume " + oldVolume);
        // 计算相邻2次音量变化的长度
        int lengthStep = gestureLayout.getHeight() / maxVolume;         //滑动单位长度
        // e1 is the press and e2 the current point, so dragging upward gives a positive change.
        // From volume 5, an upward drag of 250 px with step 100 gives 7.5, which is truncated to
        // 7.
        int volume = (int) (oldVolume + (e1.getY() - e2.getY()) / lengthStep);  //计算当前滑动距离处代表的音量

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);

        // 变更提示图标和进度条
        int percent = (int) (volume / Float.valueOf(maxVolume) * 100);
        if (percent >= 50) {
            changeLayout.setImageResource(R.drawable.volume_higher_w);
        } else if(percent > 0){
            changeLayout.setImageResource(R.drawable.volume_lower_w);
        } else {
            changeLayout.setImageResource(R.drawable.volume_off_w);
        }
        changeLayout.setProgress(percent);
        changeLayout.show();
    }

    @Override
    public void onProgressGesture(MotionEvent e1, MotionEvent e2, float x, float y) {}

    /**按住，初始化参数*/
    @Override
    public void onDown(MotionEvent e) {
        // The drag baseline is captured at press time, so a whole drag is measured from this
        // volume.
        savedPosition = currentPosition;    // 保存当前进度
        oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = layoutParams.screenBrightness;
        // -1 means the window does not override the system brightness. The system value from 0 to
        // 255 is then scaled to the 0 to 1 window range.
        if (brightness == -1) {
            int screenBrightness = brightnessHelper.getScreenBrightness();  // 0~255
            brightness = screenBrightness / 255f;
        }
        // Keeps the controller on screen while the user adjusts.
        playerView.showController();    // 确保控制器可见
    }

    /**单击*/
    @Override
    public void onSingleTap(MotionEvent e) {}

    /**双击*/
    @Override
    public void onDoubleTap(MotionEvent e) {}

    @Override
    public void onUp(MotionEvent e) {}
}
