/*
 * Keeps one-finger touches in this web view until its content is clamped at a vertical edge, then
 * lets the grandparent view intercept. Touches with more than one finger are always kept. Because
 * the grandparent is used, the view needs at least two levels of parents.
 */
package com.ixmeno.attach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

public class ScrollConflictWebView extends WebView {
    public ScrollConflictWebView(Context context) {
        super(context);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean overScrolledY = false;

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // overScrolledY takes clampedY, so it follows clamping on the vertical edge.
        overScrolledY = clampedY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                // Each gesture starts with the edge flag cleared and the grandparent blocked from
                // intercepting.
                case MotionEvent.ACTION_DOWN:
                    overScrolledY = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Interception stays blocked until the latest over-scroll was clamped
                    // vertically.
                    getParent().getParent().requestDisallowInterceptTouchEvent(!overScrolledY);
                    break;
                // On release or any other action, interception is handed back to the grandparent.
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else getParent().getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);

    }
}
