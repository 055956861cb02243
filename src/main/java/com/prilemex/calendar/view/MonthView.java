package com.prilemex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import unnamed.OnDateClickListener;

/**
 * One month as a grid of six weeks (Sunday first); days of the months around it are greyed. Months are 0-based.
 * A tap on a day of this month selects it and reports onClickThisMonth; a tap on a greyed day reports
 * onClickLastMonth or onClickNextMonth with that day.
 */
public class MonthView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    protected int mYear;
    protected int mMonth;
    protected int mSelYear;
    protected int mSelMonth;
    protected int mSelDay;
    protected final int mTodayYear;
    protected final int mTodayMonth;
    protected final int mTodayDay;
    protected float mCellWidth;
    protected float mCellHeight;
    protected final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTodayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDateClickListener mListener;

    public MonthView(Context context, TypedArray attributes, int year, int month) {
        super(context);
        Calendar today = Calendar.getInstance();
        mTodayYear = today.get(Calendar.YEAR);
        mTodayMonth = today.get(Calendar.MONTH);
        mTodayDay = today.get(Calendar.DAY_OF_MONTH);
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mDayPaint, mOtherDayPaint, mTodayPaint, mSelectedTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        mDayPaint.setColor(0xFF333333);
        mOtherDayPaint.setColor(0xFFBBBBBB);
        mTodayPaint.setColor(0xFF2E80D2);
        mSelectedTextPaint.setColor(0xFFFFFFFF);
        mSelectedBgPaint.setColor(0xFF2E80D2);
        setSelectYearMonth(year, month, year == mTodayYear && month == mTodayMonth ? mTodayDay : 1);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mListener = listener;
    }

    /** Shows the month of that day and selects it (month 0-based). */
    public void setSelectYearMonth(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mSelYear = year;
        mSelMonth = month;
        mSelDay = Math.max(1, Math.min(day, daysInMonth(year, month)));
        invalidate();
    }

    /** Same as {@link #setSelectYearMonth(int, int, int)}. */
    public void jumpToThisMonth(int year, int month, int day) {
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

    protected static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Weekday (0 = Sunday) of the month's first day. */
    protected int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** The date in cell {@code index} (row-major) as {year, month, day}. */
    protected int[] dateAt(int index) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        c.add(Calendar.DAY_OF_MONTH, index - firstWeekday());
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (ROWS * 48 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCellWidth = getWidth() / (float) COLUMNS;
        mCellHeight = getHeight() / (float) ROWS;
        Paint.FontMetrics fm = mDayPaint.getFontMetrics();
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            int[] date = dateAt(i);
            float left = (i % COLUMNS) * mCellWidth;
            float top = (i / COLUMNS) * mCellHeight;
            RectF cell = new RectF(left, top, left + mCellWidth, top + mCellHeight);
            boolean inMonth = date[0] == mYear && date[1] == mMonth;
            boolean selected = inMonth && date[2] == mSelDay && mSelYear == mYear && mSelMonth == mMonth;
            float cx = cell.centerX();
            float textY = top + mCellHeight * 0.4f - (fm.ascent + fm.descent) / 2f;
            if (selected) {
                canvas.drawCircle(cx, top + mCellHeight * 0.4f, Math.min(mCellWidth, mCellHeight) * 0.32f, mSelectedBgPaint);
            }
            Paint paint = selected ? mSelectedTextPaint : !inMonth ? mOtherDayPaint
                    : (date[0] == mTodayYear && date[1] == mTodayMonth && date[2] == mTodayDay) ? mTodayPaint : mDayPaint;
            canvas.drawText(String.valueOf(date[2]), cx, textY, paint);
            if (inMonth) {
                drawDayExtras(canvas, date[2], cell);
            }
        }
    }

    /** Draws what a subclass shows under a day of this month (hints), inside {@code cell}. */
    protected void drawDayExtras(Canvas canvas, int day, RectF cell) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCellWidth > 0 && mCellHeight > 0) {
            int column = Math.min(COLUMNS - 1, (int) (event.getX() / mCellWidth));
            int row = Math.min(ROWS - 1, (int) (event.getY() / mCellHeight));
            int[] date = dateAt(row * COLUMNS + column);
            boolean before = date[0] < mYear || (date[0] == mYear && date[1] < mMonth);
            boolean after = date[0] > mYear || (date[0] == mYear && date[1] > mMonth);
            if (before) {
                if (mListener != null) {
                    mListener.onClickLastMonth(date[0], date[1], date[2]);
                }
            } else if (after) {
                if (mListener != null) {
                    mListener.onClickNextMonth(date[0], date[1], date[2]);
                }
            } else {
                mSelYear = date[0];
                mSelMonth = date[1];
                mSelDay = date[2];
                invalidate();
                if (mListener != null) {
                    mListener.onClickThisMonth(date[0], date[1], date[2]);
                }
            }
            return true;
        }
        return true;
    }
}
