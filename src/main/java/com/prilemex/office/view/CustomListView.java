/*
 * A ListView that also claims vertical drags from its children during touch interception, while
 * keeping the list's own interception.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.LogUtil;

public class CustomListView extends ListView {
    private GestureDetector mGestureDetector;
    private boolean bNeedIntercept = false;
    private boolean isFirstClick = true;
    private double lastX, lastY;

    /**
     * Records the last pointer position and decides whether to intercept. The position is seeded
     * from the first event the view ever receives. After that it is updated only on ACTION_MOVE,
     * so each move is compared with the previous move. ACTION_DOWN clears the intercept flag.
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
                // Vertical travel must exceed both 32 pixels and the horizontal travel: dY 40 with
                // dX 10 intercepts, while dY 40 with dX 50, or dY 20, does not.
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
        onTouch(ev);
        return super.onInterceptTouchEvent(ev) || bNeedIntercept;
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFadingEdgeLength(0);
    }
}
