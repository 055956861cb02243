package com.base.library.greendroid.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout that wraps a scrollable view (the "refreshable view") between a header and a footer.
 * Pulling the content down at its top, or up at its end, past the header's height and releasing starts a
 * refresh: the header (or footer) stays visible and the listener is called; {@link #onRefreshComplete()} ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == PULL_UP_TO_REFRESH || this == BOTH;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the direction of the refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Same as {@link OnRefreshListener2}. */
    public interface OnPullListener<V extends View> extends OnRefreshListener2<V> {
    }

    /** Called with the direction of the refresh. */
    public interface OnPullRefreshListener<V extends View> {
        void onPullDown(PullToRefreshBase<V> refreshView);

        void onPullUp(PullToRefreshBase<V> refreshView);
    }

    /** Same as {@link OnPullRefreshListener}. */
    public interface OnBothRefreshListener<V extends View> extends OnPullRefreshListener<V> {
    }

    static final String PULL_DOWN_LABEL = "下拉刷新";
    static final String PULL_UP_LABEL = "上拉加载更多";
    static final String RELEASE_LABEL = "松开刷新";
    static final String REFRESHING_LABEL = "正在加载...";

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private static final float FRICTION = 2.0f;

    T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mLoadingHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    /** True while the current pull or refresh is from the start (top). */
    private boolean mFromStart = true;
    private boolean mBeingDragged;
    private float mInitialY;
    private float mLastY;

    private OnRefreshListener2<T> mListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());
        mHeaderView = createLoadingView(context, PULL_DOWN_LABEL);
        mFooterView = createLoadingView(context, PULL_UP_LABEL);
        mRefreshableView = createRefreshableView(context, attrs);

        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        addRefreshableView(context, mRefreshableView);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // The header and footer sit just outside the visible area until a pull scrolls them in.
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    private static TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    /** Creates the wrapped scrollable view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Adds the refreshable view (or a frame around it) between header and footer. */
    protected void addRefreshableView(Context context, View refreshableView) {
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.DISABLED;
        }
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** True when the refreshable view can't scroll further up. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** True when the refreshable view can't scroll further down. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    // ---- listeners: every form is turned into one two-way listener ----

    public final void setOnRefreshListener(final OnRefreshListener<T> listener) {
        mListener = listener == null ? null : new OnRefreshListener2<T>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
                listener.onRefresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
                listener.onRefresh(refreshView);
            }
        };
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void setOnRefreshListener(final OnPullRefreshListener<T> listener) {
        mListener = listener == null ? null : new OnRefreshListener2<T>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
                listener.onPullDown(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
                listener.onPullUp(refreshView);
            }
        };
    }


    // ---- refreshing ----

    /** Shows the header and starts a refresh from the start, as if the user had pulled down. */
    public final void autoRefresh() {
        if (mState == STATE_REFRESHING) {
            return;
        }
        startRefreshing(true);
    }

    /** Ends the refresh in progress and hides the header or footer. */
    public final void onRefreshComplete() {
        mState = STATE_RESET;
        mBeingDragged = false;
        mHeaderView.setText(PULL_DOWN_LABEL);
        mFooterView.setText(PULL_UP_LABEL);
        scrollTo(0, 0);
    }

    private void startRefreshing(boolean fromStart) {
        mState = STATE_REFRESHING;
        mFromStart = fromStart;
        if (fromStart) {
            mHeaderView.setText(REFRESHING_LABEL);
            scrollTo(0, -mLoadingHeight);
        } else {
            mFooterView.setText(REFRESHING_LABEL);
            scrollTo(0, mLoadingHeight);
        }
        if (mListener != null) {
            if (fromStart) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mFromStart = true;
                        mBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mFromStart = false;
                        mBeingDragged = true;
                    }
                    if (mBeingDragged) {
                        mInitialY = mLastY = event.getY();
                        mState = STATE_PULLING;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                mLastY = event.getY();
                int offset = Math.round((mLastY - mInitialY) / FRICTION);
                if (mFromStart) {
                    offset = Math.max(0, offset);
                    mHeaderView.setText(offset >= mLoadingHeight ? RELEASE_LABEL : PULL_DOWN_LABEL);
                    scrollTo(0, -Math.min(offset, mLoadingHeight * 2));
                } else {
                    offset = Math.max(0, -offset);
                    mFooterView.setText(offset >= mLoadingHeight ? RELEASE_LABEL : PULL_UP_LABEL);
                    scrollTo(0, Math.min(offset, mLoadingHeight * 2));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mBeingDragged = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(getScrollY()) >= mLoadingHeight) {
                    startRefreshing(mFromStart);
                } else {
                    onRefreshComplete();
                }
                return true;
            }
            default:
                return true;
        }
    }
}
