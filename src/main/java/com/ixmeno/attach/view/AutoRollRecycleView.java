/*
 * Keeps a RecyclerView drifting by one pixel on each axis every 5 ms while it is started, pausing
 * on touch and resuming on release. start() sets running and resumeOnRelease and posts
 * AutoRollTask. The task checks both flags through the static accessors, scrolls, and posts itself
 * again, so the loop ends once stop() clears running and removes the pending post. A press calls
 * stop(), but resumeOnRelease stays true, so the up or cancel that follows restarts the loop.
 */
package com.ixmeno.attach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 实现自动滚动的RecycleView
 */
public class AutoRollRecycleView extends RecyclerView {

    public AutoRollTask scrollTask;//自定义任务
    public boolean running;//是否处于运行
    public boolean resumeOnRelease;

    public AutoRollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollTask = new AutoRollTask(this);
    }

    /**
     * 处理用户的点击动作
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (resumeOnRelease) {
                    //自动恢复动作
                    start();
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * 启动启动 自动滚动
     */
    public void start() {
        // Stopping first removes any pending post, so only one self-posting chain runs at a time.
        if (running)
            stop();

        resumeOnRelease = true;
        running = true;
        postDelayed(scrollTask, 5);
    }


    /**
     * 停止滚动
     */
    public void stop() {
        running = false;
        removeCallbacks(scrollTask);
    }


    /**
     * 自定义滚动任务
     */
    public static class AutoRollTask implements Runnable {

        /**
         * The view is held weakly so a queued task does not keep it reachable; once the view is
         * collected, get() returns null and the loop ends.
         */
        public final WeakReference<AutoRollRecycleView> viewRef;

        public AutoRollTask(AutoRollRecycleView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoRollRecycleView recyclerView = viewRef.get();
            if (recyclerView != null && isRunning(recyclerView) && isResumeOnRelease(recyclerView)) {
                recyclerView.scrollBy(1, 1);
                recyclerView.postDelayed(recyclerView.scrollTask, 5);
            }
        }
    }

    /**
     * The task reads the view's flags through these accessors before each step.
     */
    public static boolean isRunning(AutoRollRecycleView recyclerView) {
        return recyclerView.running;
    }


    public static boolean isResumeOnRelease(AutoRollRecycleView recyclerView) {
        return recyclerView.resumeOnRelease;
    }

}
