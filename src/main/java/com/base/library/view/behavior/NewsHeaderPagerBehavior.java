package com.base.library.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior of a header in a CoordinatorLayout that can be slid up out of sight (closed) and back (opened); the
 * pager state listener hears when it has closed or opened.
 */
public class NewsHeaderPagerBehavior extends CoordinatorLayout.Behavior<View> {

    public interface OnPagerStateListener {
        void onPagerClosed();

        void onPagerOpened();
    }

    private static final long DURATION = 300;

    private View mChild;
    private OnPagerStateListener mListener;
    private boolean mClosed;

    public NewsHeaderPagerBehavior() {
    }

    public NewsHeaderPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerStateListener(OnPagerStateListener listener) {
        mListener = listener;
    }

    public boolean isClosed() {
        return mClosed;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        mChild = child;
        parent.onLayoutChild(child, layoutDirection);
        child.setTranslationY(mClosed ? -child.getHeight() : 0);
        return true;
    }

    /** Slides the header up out of sight. */
    public void closePager() {
        if (mChild == null) {
            setState(true);
            return;
        }
        mChild.animate().translationY(-mChild.getHeight()).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setState(true);
            }
        });
    }

    /** Slides the header back into place. */
    public void openPager() {
        if (mChild == null) {
            setState(false);
            return;
        }
        mChild.animate().translationY(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setState(false);
            }
        });
    }

    private void setState(boolean closed) {
        mClosed = closed;
        if (mListener != null) {
            if (closed) {
                mListener.onPagerClosed();
            } else {
                mListener.onPagerOpened();
            }
        }
    }
}
