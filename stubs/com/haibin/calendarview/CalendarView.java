/*
 * Stand-in for CalendarView of CalendarView (com.haibin.calendarview), which is not served. Own code written from
 * this app's callers: a month of days in week rows (or only the selected day's week), marks from a map keyed by
 * Calendar.toString(), a tap selects a day, a horizontal swipe turns the month; the listeners hear of each.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final Calendar mToday = new Calendar();
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private boolean mWeekMode;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private final List<WeekView> mRows = new ArrayList<>();
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;
    private OnViewChangeListener mViewListener;
    private final GestureDetector mGesture;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mShownYear = mToday.getYear();
        mShownMonth = mToday.getMonth();
        mSelected = copy(mToday);
        for (int i = 0; i < 6; i++) {
            WeekView row = new WeekView.DefaultWeekView(context);
            row.mParent = this;
            mRows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                turnMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        rebuild();
    }

    private static Calendar copy(Calendar c) {
        Calendar r = new Calendar();
        r.setYear(c.getYear());
        r.setMonth(c.getMonth());
        r.setDay(c.getDay());
        return r;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewListener = listener;
    }

    /** Marks days: the map's values (keyed by Calendar.toString()) give the mark text and colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        rebuild();
    }

    /** Shows and selects that day (month 1-based). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = new Calendar();
        target.setYear(year);
        target.setMonth(month);
        target.setDay(day);
        showMonth(year, month);
        select(target, false);
    }

    /** True: only the selected day's week is shown. */
    void setWeekMode(boolean weekMode) {
        if (mWeekMode == weekMode) {
            return;
        }
        mWeekMode = weekMode;
        rebuild();
        if (mViewListener != null) {
            mViewListener.onViewChange(!weekMode);
        }
    }

    void onDayClicked(Calendar day) {
        if (day.getMonth() != mShownMonth || day.getYear() != mShownYear) {
            showMonth(day.getYear(), day.getMonth());
        }
        select(day, true);
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = copy(day);
        rebuild();
        if (mSelectListener != null) {
            Calendar reported = copy(day);
            reported.setCurrentMonth(true);
            reported.setCurrentDay(reported.isSameDay(mToday));
            mSelectListener.onCalendarSelect(reported, isClick);
        }
    }

    private void turnMonth(int delta) {
        int month = mShownMonth + delta;
        int year = mShownYear;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth(year, month);
        Calendar first = new Calendar();
        first.setYear(year);
        first.setMonth(month);
        first.setDay(1);
        select(first, false);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != mShownYear;
        mShownYear = year;
        mShownMonth = month;
        if (yearChanged && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    private void rebuild() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(mShownYear, mShownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -(cursor.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (WeekView row : mRows) {
            List<Calendar> days = new ArrayList<>();
            boolean hasSelected = false;
            boolean inMonth = false;
            for (int i = 0; i < 7; i++) {
                Calendar day = new Calendar();
                day.setYear(cursor.get(java.util.Calendar.YEAR));
                day.setMonth(cursor.get(java.util.Calendar.MONTH) + 1);
                day.setDay(cursor.get(java.util.Calendar.DAY_OF_MONTH));
                day.setCurrentMonth(day.getMonth() == mShownMonth);
                day.setCurrentDay(day.isSameDay(mToday));
                Calendar scheme = mSchemes.get(day.toString());
                if (scheme != null) {
                    day.setScheme(scheme.getScheme());
                    day.setSchemeColor(scheme.getSchemeColor());
                }
                hasSelected |= day.isSameDay(mSelected);
                inMonth |= day.isCurrentMonth();
                days.add(day);
                cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            row.setup(days, mSelected);
            boolean visible = mWeekMode ? hasSelected : inMonth;
            row.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGesture.onTouchEvent(ev);
        return false;
    }
}
