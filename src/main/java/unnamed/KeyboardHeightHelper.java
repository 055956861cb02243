/*
 * Detects the soft keyboard by comparing the window's visible display frame height with the height
 * of the window content view's parent on every global layout. attach stores the view, installs the
 * single static listener through registerListener and records the screen height. The listener
 * keeps its state (last result, largest parent height seen) across layout passes and reports on
 * each pass: onShowKeyboard when it judges the keyboard closed, onHideKeyboard with a height when
 * it judges it open. detach removes the listener only for its own activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardHeightHelper {
    public static final String TAG = LogUtil.buildTag(KeyboardHeightHelper.class);
    public int screenHeight = 0;
    public Context context;
    public ViewGroup contentView;
    public boolean attached = false;

    /**
     * Static, so every helper shares one listener; it holds the root view and callback of the last
     * activity registered.
     */
    public static KeyboardStatusListener sharedListener;

    public KeyboardHeightHelper() {
    }

    public KeyboardHeightHelper(Context context) {
        this.context = context;
    }

    public void attach(final ViewGroup contentView, final boolean absReal, final KeyboardStatusCallback callback) {

        // A second attach does nothing, even with another view or callback; attached is never
        // reset in this class, so it also stays a no-op after detach.
        if (attached) {
            return;
        }

        this.contentView = contentView;
        // The context must be an Activity: any other type throws ClassCastException, and a helper
        // built with the no-argument constructor has a null context, so registerListener fails on
        // it.
        Activity currentActivity = (Activity) (this.context);
        registerListener(currentActivity, absReal, callback);
        this.screenHeight = contentView.getResources().getDisplayMetrics().heightPixels;
        this.attached = true;
    }

    public interface KeyboardStatusCallback {
        void onShowKeyboard();
        void onHideKeyboard(int keyboardHeight);
    }

    // Registers a shared global layout listener on the activity's content view
    public static void registerListener(Activity activity, boolean absReal, KeyboardStatusCallback callback) {
        // Each call replaces sharedListener and removes the old one. The listener goes on the
        // window content view, not on the view passed to attach.
        ViewGroup rootView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        // The old listener is removed from its own root view, which may belong to another
        // activity.
        if (sharedListener != null) {
            sharedListener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(sharedListener);
        }
        sharedListener = new KeyboardStatusListener(absReal, rootView, callback);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(sharedListener);
    }

    /**
     * Removes the shared listener when it is this helper's activity's, so a destroyed activity is
     * not kept.
     */
    public void detach() {
        // Before attach, rootView is null, so no listener is removed.
        ViewGroup rootView = attached ? ((Activity) context).findViewById(Window.ID_ANDROID_CONTENT) : null;
        if (sharedListener != null && sharedListener.rootView == rootView) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(sharedListener);
            sharedListener = null;
        }
    }

    public static class KeyboardStatusListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final ViewGroup rootView;
        public final KeyboardStatusCallback callback;
        // true: compare against the status bar height instead of the tracked maximum root height
        public final boolean overlayMode;

        /**
         * the maximum-height of rooView (some phone have the navigationbar)
         */
        public int maxRootHeight;
        public boolean wasKeyboardShown;
        public final int statusBarHeight;
        public int lastVisibleHeight = 0;

        /**
         * @param rootView the content-view ( the whole view )
         */
        public KeyboardStatusListener(boolean absReal, ViewGroup rootView, KeyboardStatusCallback callbackOb) {
            this.rootView = rootView;
            this.callback = callbackOb;
            this.overlayMode = absReal;
            // Read once here, so a later change in status bar height is not picked up.
            statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(rootView.getContext());
        }

        public final void checkKeyboardState(final int currentVisibleHeight) {
            // The parent's height covers the area the keyboard may overlap, so parent height minus
            // the visible frame height measures what is hidden.
            View actionBar = (View) rootView.getParent();
            int rootViewHeight = actionBar.getHeight();
            boolean keyboardOpen = true;// 软键盘是否开启状态

            if (overlayMode) {
                // Example: parent 2000, visible 1920, status bar 80 gives a difference of 80, so
                // the previous state is kept; visible 1200 gives 800, so the keyboard counts as
                // open.
                int difference = rootViewHeight - currentVisibleHeight;
                if (difference == statusBarHeight) {
                    // 说明没有变更
                    keyboardOpen = wasKeyboardShown;
                } else {
                    // 说明有变更
                    // 再确定是打开还是关闭
                    if (rootViewHeight <= currentVisibleHeight) {
                        keyboardOpen = false;
                    }
                }
            } else {
                // 手机屏幕，包括状态栏和底部的导航栏在内的整屏幕
                int phoneDisplayHeight = rootView.getResources().getDisplayMetrics().heightPixels;
                // Returns before any state change or callback, so wasKeyboardShown and
                // maxRootHeight stay as they were.
                if (phoneDisplayHeight == rootViewHeight && actionBar.getPaddingTop() == 0) {
                    LogUtil.warn("KeyboardStatusListener", String.format("skip the keyboard status calculate, the current activity is paused. and phone-display-height %d, root-height+actionbar-height %d", phoneDisplayHeight, rootViewHeight));
                    return;
                }
                // On the first counted pass there is no stored height yet, so the previous state
                // (initially false, closed) is reused; maxRootHeight is filled below.
                if (maxRootHeight == 0) {
                    keyboardOpen = wasKeyboardShown;
                } else if (currentVisibleHeight > maxRootHeight) {
                    keyboardOpen = false;
                }
                maxRootHeight = Math.max(maxRootHeight, rootViewHeight);
            }
            wasKeyboardShown = keyboardOpen;

            if (!keyboardOpen) {
                // 证明键盘已隐藏
                if (callback != null) {
                    callback.onShowKeyboard();
                }
            }else {
                // 键盘已打开
                int keyboardHeight = ((View) rootView.getParent()).getHeight() - currentVisibleHeight;
                if (callback != null) {
                    callback.onHideKeyboard(keyboardHeight);
                }
            }

        }

        @Override
        public void onGlobalLayout() {
            // The content view must have a child, since getChildAt returns null without one and
            // the next call would throw.
            View parentView = rootView.getChildAt(0);
            Rect r = new Rect();
            parentView.getWindowVisibleDisplayFrame(r);
            // 可见部分的高度
            int visibleHeight = (r.bottom - r.top);
            checkKeyboardState(visibleHeight);
            // Stored after the check, so checkKeyboardState never sees the current pass's value
            // here.
            lastVisibleHeight = visibleHeight;
        }
    }


}
