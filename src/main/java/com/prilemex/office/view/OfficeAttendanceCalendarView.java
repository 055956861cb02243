/*
 * Lets callers change the shown month and selection, redraw, and receive date clicks, each by
 * delegating to the wrapped MonthView.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prilemex.calendar.view.MonthView;
import com.prilemex.office.R;

import java.util.Calendar;

import unnamed.OnDateClickListener;

/**
 * Wraps one MonthView opened on the current month. Both constructors create it; the context-only
 * constructor uses the styleable defaults.
 */
public class OfficeAttendanceCalendarView extends LinearLayout {

    private MonthView monthView;


    public OfficeAttendanceCalendarView(Context context) {
        super(context);
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.MonthCalendarView);
        this.initMonthView(context, typedArray);
    }

    private void initMonthView(Context context, TypedArray typedArray) {
        Calendar calendar = Calendar.getInstance();
        // The month comes from Calendar.MONTH, which counts from 0, so January is passed as 0.
        monthView = new MonthView(context, typedArray, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        // The month view fills this layout, and it is added only after its params are set.
        monthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        monthView.invalidate();
        addView(monthView);
    }

    public void setSelectYearMonth(int year, int month, int selectedDay) {
        // postInvalidate queues the redraw through the UI thread's message queue instead of
        // drawing at once.
        monthView.setSelectYearMonth(year, month, selectedDay);
        monthView.postInvalidate();
    }

    public OfficeAttendanceCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        this.initMonthView(context, typedArray);
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        // The listener is handed to the month view, which both constructors create, so this can be
        // called right after construction.
        this.monthView.setOnDateClickListener(onDateClickListener);
    }

    public void updateMonthView() {
        monthView.postInvalidate();
    }

}
