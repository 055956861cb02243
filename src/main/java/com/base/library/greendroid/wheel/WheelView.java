package com.base.library.greendroid.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener2;

/**
 * A vertical picker wheel: shows a few items of its adapter with the current one in the middle between two lines;
 * dragging or flinging turns it, and it settles on the item nearest the middle. Changing listeners hear every
 * change of the current item (old and new index). A cyclic wheel goes round past its ends.
 */
public class WheelView extends FrameLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic;
    private int mItemHeight;
    /** How far the items are dragged from their resting place, in pixels (positive: dragged down). */
    private int mScrollingOffset;
    private final LinearLayout mItemsLayout;
    private final List<OnWheelChangedListener2> mChangingListeners = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private int mLastScrollY;
    private final Paint mLinePaint = new Paint();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(context);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener2 listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener2 listener) {
        mChangingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Makes {@code index} the current item (wrapped on a cyclic wheel, ignored when out of range otherwise). */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        mScroller.forceFinished(true);
        mScrollingOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener2 listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        rebuildItems();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** Fills the items strip with the current item and the ones around it (one extra on each side). */
    private void rebuildItems() {
        mItemsLayout.removeAllViews();
        int count = itemsCount();
        int old = mCurrentItem;
        if (count > 0 && mCurrentItem >= count) {
            mCurrentItem = count - 1;
        }
        if (mAdapter != null) {
            int half = mVisibleItems / 2 + 1;
            for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
                View view;
                if (count > 0 && (mCyclic || (i >= 0 && i < count))) {
                    int index = ((i % count) + count) % count;
                    view = mAdapter.getItem(index, null, mItemsLayout);
                } else {
                    view = mAdapter.getEmptyItem(null, mItemsLayout);
                }
                if (view == null) {
                    view = new View(getContext());
                }
                mItemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
        invalidate();
        if (old != mCurrentItem) {
            for (OnWheelChangedListener2 listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, mCurrentItem);
            }
        }
    }

    private void measureItems(int width) {
        mItemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            height = Math.max(height, mItemsLayout.getChildAt(i).getMeasuredHeight());
        }
        mItemHeight = height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(width);
        int desired = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mItemsLayout.layout(0, 0, right - left, mItemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight == 0 || mItemsLayout.getChildCount() == 0) {
            return;
        }
        int center = getHeight() / 2;
        // The current item is the strip's middle child; place its centre at the view's centre.
        int middle = mItemsLayout.getChildCount() / 2;
        int top = center - mItemHeight / 2 - middle * mItemHeight + mScrollingOffset;
        int save = canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        canvas.translate(0, top);
        mItemsLayout.draw(canvas);
        canvas.restoreToCount(save);
        canvas.drawLine(0, center - mItemHeight / 2f, getWidth(), center - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, center + mItemHeight / 2f, getWidth(), center + mItemHeight / 2f, mLinePaint);
    }

    /** Moves the items by {@code dy} pixels, stepping the current item each time a whole item passes. */
    private void scrollBy(int dy) {
        if (mItemHeight == 0 || itemsCount() == 0) {
            return;
        }
        mScrollingOffset += dy;
        int steps = mScrollingOffset / mItemHeight;
        if (steps != 0) {
            int target = mCurrentItem - steps;
            int count = itemsCount();
            if (!mCyclic) {
                if (target < 0) {
                    target = 0;
                    mScrollingOffset = Math.min(mScrollingOffset, mItemHeight / 2);
                } else if (target >= count) {
                    target = count - 1;
                    mScrollingOffset = Math.max(mScrollingOffset, -mItemHeight / 2);
                }
            }
            int remainder = mScrollingOffset - steps * mItemHeight;
            int keep = Math.abs(remainder) < mItemHeight ? remainder : 0;
            if (target != mCurrentItem || mCyclic) {
                setCurrentItem(target);
                mScrollingOffset = keep;
            }
        }
        invalidate();
    }

    /** Settles on the item nearest the middle. */
    private void justify() {
        if (Math.abs(mScrollingOffset) > mItemHeight / 2) {
            int target = mCurrentItem + (mScrollingOffset > 0 ? -1 : 1);
            int count = itemsCount();
            if (mCyclic || (target >= 0 && target < count)) {
                setCurrentItem(target);
            }
        }
        mScrollingOffset = 0;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            scrollBy(y - mLastScrollY);
            mLastScrollY = y;
            if (mScroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mScroller.isFinished()) {
            justify();
        }
        return handled || true;
    }
}
