/*
 * Overlay that shows an icon and a 0 to 100 progress bar in the middle of the player, then hides
 * itself. It starts hidden. Each show call makes it visible and restarts a single hide timer, so
 * repeated calls during a drag keep it visible until duration milliseconds after the last call.
 */
package com.player.exo.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.player.exo.R;

/**
 * 封装了中间显示进度的布局
 */
public class ShowChangeLayout extends RelativeLayout {

    public ImageView imageView;
    public ProgressBar progressBar;
    /**
     * Milliseconds from the latest show call until the overlay hides. A change only affects later
     * show calls.
     */
    public int duration = 1000;    // 展示的时长

    public ShowChangeLayout(Context context) {
        super(context);
        initView(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        imageView = findViewById(R.id.iv_center);
        progressBar = findViewById(R.id.pb);
        // Created here, so both constructors must go through initView before show can post it.
        hideTask = new HideTask();
        setVisibility(GONE);
    }

    /**设置展示的时长*/
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 隐藏进度条
     */
    public class HideTask implements Runnable{

        @Override
        public void run() {
            setVisibility(GONE);
        }
    }

    public HideTask hideTask;

    /**设置图标*/
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**设置进度条（0 ~ 100）*/
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**展示*/
    public void show() {
        setVisibility(VISIBLE);
        //优先删除未执行的任务，避免频繁操作 事件干扰
        removeCallbacks(hideTask);
        // For example, with 1000 ms, calls at 0 and 600 hide the overlay at 1600.
        postDelayed(hideTask, duration);
    }

}
