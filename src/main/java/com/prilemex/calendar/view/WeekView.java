package com.prilemex.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * One week (Sunday first) in a row; the selected day is circled and days with a task hint get a dot. A tap
 * selects a day and tells the listener. Months are 0-based.
 */
public class WeekView extends View {

    /** Told the tapped day. */
    public interface OnWeekDayClickListener {
        void onClickDate(int year, int month, int day);
    }

    private final Calendar mFirstDay = Calendar.getInstance();
    private int mSelYear;
    private int mSelMonth;
    private int mSelDay;
    private final Set<Integer> mHintDays = new HashSet<>();
    private OnWeekDayClickListener mListener;
    private final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCellWidth;

    /** The week holding this day, which is selected. */
    public WeekView(Context context, int year, int month, int day) {
        super(context);
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setTextSize(textSize);
        mDayPaint.setColor(0xFF333333);
        mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedTextPaint.setTextSize(textSize);
        mSelectedTextPaint.setColor(0xFFFFFFFF);
        mSelectedBgPaint.setColor(0xFF2E80D2);
        mHintPaint.setColor(0xFFFF9800);
        setSelectYearMonth(year, month, day);
    }

    public void setOnWeekDayClickListener(OnWeekDayClickListener listener) {
        mListener = listener;
    }

    /** Shows the week of that day and selects it. */
    public void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        mFirstDay.clear();
        mFirstDay.set(year, month, day);
        mFirstDay.add(Calendar.DAY_OF_MONTH, -(mFirstDay.get(Calendar.DAY_OF_WEEK) - 1));
        invalidate();
    }

    /** Same as {@link #setSelectYearMonth(int, int, int)}. */
    public void jumpToThisWeek(int year, int month, int day) {
        setSelectYearMonth(year, month, day);
    }

    public int getSelectYear() {
        return mSelYear;
    }

    public int getSelectMonth() {
        return mSelMonth;
    }

    public int getSelectDay() {
        return mSelDay;
    }

    public void removeAllTaskHints() {
        mHintDays.clear();
        invalidate();
    }

    /** Marks that day (of the selected day's month) as having tasks. */
    public void addTaskHint(int day) {
        mHintDays.add(day);
        invalidate();
    }

    private int[] dateAt(int index) {
        Calendar c = (Calendar) mFirstDay.clone();
        c.add(Calendar.DAY_OF_MONTH, index);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (52 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCellWidth = getWidth() / 7f;
        float cy = getHeight() * 0.42f;
        Paint.FontMetrics fm = mDayPaint.getFontMetrics();
        for (int i = 0; i < 7; i++) {
            int[] date = dateAt(i);
            float cx = i * mCellWidth + mCellWidth / 2f;
            boolean selected = date[0] == mSelYear && date[1] == mSelMonth && date[2] == mSelDay;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(mCellWidth, getHeight()) * 0.32f, mSelectedBgPaint);
            }
            canvas.drawText(String.valueOf(date[2]), cx, cy - (fm.ascent + fm.descent) / 2f,
                    selected ? mSelectedTextPaint : mDayPaint);
            if (date[1] == mSelMonth && mHintDays.contains(date[2])) {
                canvas.drawCircle(cx, getHeight() * 0.85f, 3 * getResources().getDisplayMetrics().density, mHintPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCellWidth > 0) {
            int[] date = dateAt(Math.min(6, (int) (event.getX() / mCellWidth)));
            mSelYear = date[0];
            mSelMonth = date[1];
            mSelDay = date[2];
            invalidate();
            if (mListener != null) {
                mListener.onClickDate(date[0], date[1], date[2]);
            }
        }
        return true;
    }
}
