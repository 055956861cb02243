package com.prilemex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.prilemex.calendar.R;

import unnamed.CalendarEventListener;
import unnamed.MonthPagerAdapter;
import unnamed.OnDateClickListener;

/**
 * Months with task hints side by side (ZhihuiMonthView pages, this month in the middle). The calendar listener
 * hears a tapped day (onClickDate), the start and end of a page turn, and the day selected on the new page
 * (onPageChange: the same day of the month, or its last day). Months are 0-based.
 */
public class ZhihuiMonthCalendarView extends ViewPager implements OnDateClickListener {

    private final MonthPagerAdapter mAdapter;
    private CalendarEventListener mListener;

    public ZhihuiMonthCalendarView(Context context) {
        this(context, null);
    }

    public ZhihuiMonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        mAdapter = new MonthPagerAdapter(context, array, this);
        setAdapter(mAdapter);
        setCurrentItem(mAdapter.getMonthCount() / 2, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            private int mLastDay = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener == null) {
                    return;
                }
                if (state == SCROLL_STATE_DRAGGING) {
                    ZhihuiMonthView current = getCurrentMonthView();
                    mLastDay = current != null ? current.getSelectDay() : -1;
                    mListener.onPageChangeStart();
                } else if (state == SCROLL_STATE_IDLE) {
                    mListener.onPageChanggFinish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                ZhihuiMonthView view = mAdapter.getPageViews().get(position);
                if (view == null) {
                    return;
                }
                int[] yearMonth = mAdapter.getYearMonth(position);
                int day = mLastDay > 0 ? mLastDay : view.getSelectDay();
                view.setSelectYearMonth(yearMonth[0], yearMonth[1], day);
                if (mListener != null) {
                    mListener.onPageChange(view.getSelectYear(), view.getSelectMonth(), view.getSelectDay());
                }
            }
        });
    }

    public void setOnCalendarClickListener(CalendarEventListener listener) {
        mListener = listener;
    }

    public ZhihuiMonthView getCurrentMonthView() {
        return mAdapter.getPageViews().get(getCurrentItem());
    }

    private void turnTo(int offset, int year, int month, int day) {
        setCurrentItem(getCurrentItem() + offset, true);
        ZhihuiMonthView view = getCurrentMonthView();
        if (view != null) {
            view.setSelectYearMonth(year, month, day);
        }
        if (mListener != null) {
            mListener.onClickDate(year, month, day);
        }
    }

    @Override
    public void onClickLastMonth(int year, int month, int day) {
        turnTo(-1, year, month, day);
    }

    @Override
    public void onClickNextMonth(int year, int month, int day) {
        turnTo(1, year, month, day);
    }

    @Override
    public void onClickThisMonth(int year, int month, int day) {
        if (mListener != null) {
            mListener.onClickDate(year, month, day);
        }
    }
}
