/*
 * A ScrollView whose touch interception also takes over a gesture once a single move is mostly
 * vertical and longer than 32 pixels.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.LogUtil;

public class CustomScrollView extends ScrollView {
    private boolean bNeedIntercept = false;
    private boolean isFirstClick = true;
    private double lastX, lastY;

    /**
     * getAction is not masked, so the pointer-down and pointer-up actions of multi-touch gestures
     * land in the default branch and leave the flag as it is.
     */
    private boolean onTouch(MotionEvent ev) {

        if (isFirstClick) {
            lastY = ev.getY();
            lastX = ev.getX();
            isFirstClick = false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                bNeedIntercept = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                float moveY = ev.getY();
                float moveX = ev.getX();
                LogUtil.printf("moveY_START", "" + moveY);
                double dX = Math.abs(moveX - lastX);
                double dY = Math.abs(moveY - lastY);
                if (dY > 32 && dY > dX) {
                    bNeedIntercept = true;
                } else {
                    bNeedIntercept = false;
                }
                lastY = moveY;
                lastX = moveX;
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
            default:
                break;
        }
        return bNeedIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs the tracker on every intercepted event, then returns true if either the
        // ScrollView's own logic or the tracker wants the gesture. A true result sends the rest of
        // the gesture to onTouchEvent instead of the child.
        onTouch(ev);
        return super.onInterceptTouchEvent(ev) || bNeedIntercept;
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
