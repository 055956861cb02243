/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served. Own code written from
 * this app's callers: a frame around one scrolling child; pulling the child down past the header's height at its
 * top and releasing calls the refresh listener (the app's copies of the library's interfaces, unnamed.ImItemSource
 * and unnamed.RefreshLayoutController2), and finishRefresh() closes the header.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.ImItemSource;
import unnamed.RefreshLayoutController2;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayoutController2 {

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private float mMaxDragRate = 2.5f;
    private boolean mEnableRefresh = true;
    private RefreshState mState = RefreshState.None;
    private ImItemSource mListener;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.GRAY);
        mHeader.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        lp.topMargin = -mHeaderHeight;
        addView(mHeader, lp);
    }

    public void setOnRefreshListener(ImItemSource listener) {
        mListener = listener;
    }

    /** Ends the refresh in progress. */
    public SmartRefreshLayout finishRefresh() {
        setState(RefreshState.None);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled. */
    public boolean autoRefresh() {
        if (mState == RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void setState(RefreshState state) {
        mState = state;
        switch (state) {
            case Refreshing:
                mHeader.setText("正在刷新...");
                scrollTo(0, -mHeaderHeight);
                break;
            case ReleaseToRefresh:
                mHeader.setText("释放立即刷新");
                break;
            case PullDownToRefresh:
                mHeader.setText("下拉刷新");
                break;
            default:
                mHeader.setText("下拉刷新");
                scrollTo(0, 0);
                break;
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || mState == RefreshState.Refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (ev.getY() - mDownY > mTouchSlop && atTop) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = (int) Math.max(0, Math.min((ev.getY() - mDownY) / 2, mHeaderHeight * mMaxDragRate));
                scrollTo(0, -offset);
                setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public RefreshLayoutController2 setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayoutController2 setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayoutController2 setHeaderMaxDragRate(float rate) {
        mMaxDragRate = rate;
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayoutController2 closeHeaderOrFooter() {
        setState(RefreshState.None);
        return this;
    }
}
