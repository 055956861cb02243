package com.player.exo.utils;

import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

/**
 * 根据重力感应判断屏幕方向，方向改变时回调。
 */
public class OrientationDetector {

    public enum Direction {
        PORTRAIT, REVERSE_PORTRAIT, LANDSCAPE, REVERSE_LANDSCAPE
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation, Direction direction);
    }

    // 角度离某个方向不超过这个值时才算转到该方向
    public static final int ANGLE_THRESHOLD = 30;

    public OrientationEventListener eventListener;

    public OrientationChangeListener changeListener;

    public Direction currentDirection;

    public OrientationDetector(FragmentActivity activity) {
        eventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                Direction direction = toDirection(orientation);
                if (direction == null || direction == currentDirection) {
                    return;
                }
                currentDirection = direction;
                if (changeListener != null) {
                    changeListener.onOrientationChanged(orientation, direction);
                }
            }
        };
    }

    /**
     * 设备角度（顺时针 0-359）换算为方向；在两个方向之间或未知时为 null
     */
    public static Direction toDirection(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return null;
        }
        if (orientation >= 360 - ANGLE_THRESHOLD || orientation <= ANGLE_THRESHOLD) {
            return Direction.PORTRAIT;
        }
        if (Math.abs(orientation - 90) <= ANGLE_THRESHOLD) {
            return Direction.REVERSE_LANDSCAPE;
        }
        if (Math.abs(orientation - 180) <= ANGLE_THRESHOLD) {
            return Direction.REVERSE_PORTRAIT;
        }
        if (Math.abs(orientation - 270) <= ANGLE_THRESHOLD) {
            return Direction.LANDSCAPE;
        }
        return null;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.changeListener = listener;
    }

    public void enable() {
        currentDirection = null;
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void disable() {
        eventListener.disable();
    }
}
