/*
 * Stand-in for RollPagerView of RollViewPager (com.jude.rollviewpager), which is not served. Own code written from
 * this app's callers: a view pager that turns to the next page every few seconds, with page dots (a HintView) at
 * the bottom. An adapter that repeats its pages (a getRealCount() method, as the app's loop adapter has) gets one
 * dot per real page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends RelativeLayout {

    private static final int DEFAULT_DELAY = 4000;

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private int mDelay = DEFAULT_DELAY;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= mAdapter.getCount() ? 0 : next);
            }
            schedule();
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView) {
                    int real = getRealCount();
                    ((HintView) mHintView).setCurrent(real > 0 ? position % real : 0);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        initHint();
        schedule();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView instanceof View ? (View) hintView : null;
        if (mHintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(mHintView, lp);
        }
        initHint();
    }

    /** Milliseconds between pages; 0 stops turning. */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        schedule();
    }

    private void initHint() {
        if (mHintView instanceof HintView) {
            int real = getRealCount();
            ((HintView) mHintView).initView(real, Gravity.CENTER);
            ((HintView) mHintView).setCurrent(real > 0 ? mViewPager.getCurrentItem() % real : 0);
        }
    }

    private int getRealCount() {
        if (mAdapter == null) {
            return 0;
        }
        try {
            Object real = mAdapter.getClass().getMethod("getRealCount").invoke(mAdapter);
            if (real instanceof Integer) {
                return (Integer) real;
            }
        } catch (ReflectiveOperationException ignored) {
            // a plain adapter: one dot a page
        }
        return mAdapter.getCount();
    }

    private void schedule() {
        mHandler.removeCallbacks(mTurn);
        if (mDelay > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurn, mDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTurn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
