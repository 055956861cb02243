package com.player.exo.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 播放器手势层：左半边上下滑动调亮度，右半边上下滑动调音量，左右滑动调进度，以及单击、双击。
 */
public class VideoGestureRelativeLayout extends RelativeLayout {

    public interface GestureListener {
        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onProgressGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onDown(MotionEvent e);

        void onSingleTap(MotionEvent e);

        void onDoubleTap(MotionEvent e);

        void onUp(MotionEvent e);
    }

    public static final int NONE = 0, VOLUME = 1, BRIGHTNESS = 2, PROGRESS = 3;

    public GestureDetector gestureDetector;

    public GestureListener listener;

    // 一次滑动只做一种调节，由开始滑动的方向和位置决定
    public int scrollMode = NONE;

    public VideoGestureRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = NONE;
                if (listener != null) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (listener == null || e1 == null) {
                    return false;
                }
                if (scrollMode == NONE) {
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        scrollMode = PROGRESS;
                    } else if (e1.getX() < getWidth() / 2f) {
                        scrollMode = BRIGHTNESS;
                    } else {
                        scrollMode = VOLUME;
                    }
                }
                if (scrollMode == PROGRESS) {
                    listener.onProgressGesture(e1, e2, distanceX, distanceY);
                } else if (scrollMode == BRIGHTNESS) {
                    listener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                } else {
                    listener.onVolumeGesture(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap(e);
                }
                return true;
            }
        });
        setClickable(true);
    }

    public void setVideoGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onUp(event);
            }
            scrollMode = NONE;
        }
        return handled || super.onTouchEvent(event);
    }
}
