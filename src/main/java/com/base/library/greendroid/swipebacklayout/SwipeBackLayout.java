package com.base.library.greendroid.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content ({@link #attachToActivity(Activity)}) so that dragging it from the left edge to the
 * right, past a third of the width, slides it away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float FINISH_FRACTION = 1f / 3f;

    private Activity mActivity;
    private View mContent;
    private boolean mEnableGesture = true;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContent = decorChild;
        decor.addView(this);
    }

    /** Slides the content away to the right and finishes the activity. */
    public void scrollToFinishActivity() {
        View content = mContent != null ? mContent : (getChildCount() > 0 ? getChildAt(0) : null);
        if (content == null) {
            finishActivity();
            return;
        }
        content.animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        });
    }

    private void finishActivity() {
        Activity activity = mActivity != null ? mActivity : (getContext() instanceof Activity ? (Activity) getContext() : null);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableGesture) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownX <= mEdgeSize && ev.getX() - mDownX > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = mContent != null ? mContent : (getChildCount() > 0 ? getChildAt(0) : null);
        if (!mDragging && mEnableGesture && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && mDownX <= mEdgeSize && ev.getX() - mDownX > mTouchSlop) {
            mDragging = true;
        }
        if (!mDragging || content == null) {
            boolean handled = super.onTouchEvent(ev);
            return handled || (mEnableGesture && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                    && ev.getX() <= mEdgeSize);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, ev.getX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (content.getTranslationX() > getWidth() * FINISH_FRACTION) {
                    scrollToFinishActivity();
                } else {
                    content.animate().translationX(0).setDuration(150);
                }
                return true;
            default:
                return true;
        }
    }
}
