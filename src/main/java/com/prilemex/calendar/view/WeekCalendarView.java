package com.prilemex.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

import unnamed.CalendarEventListener;

/**
 * Weeks side by side (WeekView pages, this week in the middle). The calendar listener hears a tapped day
 * (onClickDate), the start and end of a page turn, and the day selected on the new page (onPageChange: the same
 * weekday). Months are 0-based.
 */
public class WeekCalendarView extends ViewPager {

    private static final int WEEK_COUNT = 48 * 5;

    private final WeekAdapter mAdapter;
    private CalendarEventListener mListener;

    /** The week pages, made on demand; page {@code WEEK_COUNT / 2} is this week. */
    public class WeekAdapter extends PagerAdapter {
        private final SparseArray<WeekView> mViews = new SparseArray<>();

        public WeekView getWeekView(int position) {
            WeekView view = mViews.get(position);
            if (view == null) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.WEEK_OF_YEAR, position - WEEK_COUNT / 2);
                view = new WeekView(getContext(), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                view.setId(position);
                view.setOnWeekDayClickListener(new WeekView.OnWeekDayClickListener() {
                    @Override
                    public void onClickDate(int year, int month, int day) {
                        if (mListener != null) {
                            mListener.onClickDate(year, month, day);
                        }
                    }
                });
                mViews.put(position, view);
            }
            return view;
        }

        @Override
        public int getCount() {
            return WEEK_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WeekView view = getWeekView(position);
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new WeekAdapter();
        setAdapter(mAdapter);
        setCurrentItem(WEEK_COUNT / 2, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            private int mLastWeekday = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    WeekView current = getCurrentWeekView();
                    mLastWeekday = current != null ? weekday(current) : -1;
                    if (mListener != null) {
                        mListener.onPageChangeStart();
                    }
                } else if (state == SCROLL_STATE_IDLE && mListener != null) {
                    mListener.onPageChanggFinish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                WeekView view = mAdapter.getWeekView(position);
                Calendar c = Calendar.getInstance();
                c.add(Calendar.WEEK_OF_YEAR, position - WEEK_COUNT / 2);
                c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - 1));
                int weekday = mLastWeekday >= 0 ? mLastWeekday : weekday(view);
                c.add(Calendar.DAY_OF_MONTH, weekday);
                view.setSelectYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                if (mListener != null) {
                    mListener.onPageChange(view.getSelectYear(), view.getSelectMonth(), view.getSelectDay());
                }
            }
        });
    }

    private static int weekday(WeekView view) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(view.getSelectYear(), view.getSelectMonth(), view.getSelectDay());
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public WeekAdapter getWeekAdapter() {
        return mAdapter;
    }

    public void setOnCalendarClickListener(CalendarEventListener listener) {
        mListener = listener;
    }

    public WeekView getCurrentWeekView() {
        return mAdapter.mViews.get(getCurrentItem());
    }
}
