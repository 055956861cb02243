package com.prilemex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.prilemex.calendar.R;

import unnamed.MonthCalendarAdapter;
import unnamed.OnDateClickListener;

/**
 * Months side by side (MonthView pages, {@code month_count} of them with this month in the middle); a tap on a
 * greyed day of the month before or after turns to that month and selects the day.
 */
public class MonthCalendarView extends ViewPager implements OnDateClickListener {

    private MonthCalendarAdapter mAdapter;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        mAdapter = new MonthCalendarAdapter(context, array, this);
        setAdapter(mAdapter);
        setCurrentItem(mAdapter.getMonthCount() / 2, false);
    }

    public MonthView getCurrentMonthView() {
        return mAdapter.getMonthViews().get(getCurrentItem());
    }

    private void turnTo(int offset, int year, int month, int day) {
        setCurrentItem(getCurrentItem() + offset, true);
        MonthView view = getCurrentMonthView();
        if (view != null) {
            view.setSelectYearMonth(year, month, day);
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
    }
}
