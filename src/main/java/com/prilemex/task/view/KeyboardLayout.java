/*
 * A FrameLayout that infers soft-keyboard visibility on every global layout pass. It compares the
 * bottom of the window's visible frame with the display height and treats a gap larger than a
 * fifth of the display as an open keyboard. Each pass updates the public state fields and, if a
 * listener is set, reports the result. The hosting Context must be an Activity, because the
 * listener casts it to reach the window.
 */
package com.prilemex.task.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {
    public boolean keyboardActive = false;
    public int keyboardHeight = 0;
    public KeyboardListener keyboardListener;

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The listener is attached in the constructor and fires on every layout pass of the tree,
        // not only on keyboard changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface KeyboardListener {
        /**
         * 键盘触发状态
         *
         * @param active         键盘是否激活
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardStateChanged(boolean active, int keyboardHeight);
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Cached after the first positive read; a non-positive reading is fetched again on each
         * call.
         */
        public int screenHeight = 0;

        public final int getScreenHeight() {
            if (screenHeight > 0) return screenHeight;
            return screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }

        @Override
        public void onGlobalLayout() {
            // 判断窗口可见区域大小
            Rect r = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getScreenHeight();
            // 如果屏幕高度和Window可见区域高度差值大于整个屏幕高度的1/5，则表示软键盘显示中，否则软键盘为隐藏状态。
            int heightDifference = screenHeight - r.bottom;
            boolean isActive = false;
            // Example: a 2000px screen with visible bottom 1200 gives a gap of 800, which exceeds
            // 400, so the keyboard counts as active and its height is 800. A bottom of 1900 gives
            // a gap of 100, so it counts as hidden.
            if (Math.abs(heightDifference) > screenHeight / 5) {
                isActive = true;
                // Only updated while active, so the last open height is kept after the keyboard
                // hides.
                keyboardHeight = heightDifference;

            }
            keyboardActive = isActive;
            if (keyboardListener != null) {
                // The listener receives the raw difference even when inactive, and is called on
                // every pass whether or not the state changed.
                keyboardListener.onKeyboardStateChanged(isActive, heightDifference);
            }
        }
    }
}
