/*
 * Draws each day cell for a week row of the calendar library's WeekView. A selected day gets a
 * filled circle with white text, and a day with a scheme gets a small filled dot near the bottom
 * of its cell. Today's number uses the current-day paint unless the day is selected. The base view
 * calls onPreviewHook before drawing, where the selection radius is derived from the cell size, so
 * mRadius is 0 until then.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.prilemex.office.R;

import unnamed.ColorUtil;

public class SimpleWeekView extends WeekView {

    private int mPadding;

    private Paint mSchemeBasicPaint = new Paint();

    private int mRadius;

    private int mH, mW;

    public SimpleWeekView(Context context) {
        super(context);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);

        mPadding = dipToPx(getContext(), 4);

        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;


        // The dot has a radius of 10 pixels and is centred 20 pixels above the bottom of the cell.
        // Its style is forced to FILL here because onPreviewHook sets the same paint to STROKE.
        int cy = mItemHeight - 20;
        mSchemePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, 10, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        mSelectedPaint.setColor(ColorUtil.getColor(getContext(), R.color.color_schedule_select_circle));
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // Returning false tells the base view not to draw the scheme dot over a selected day as
        // well.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        final float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        // Branches are checked in order, so a selected day always uses the selected paint, even
        // when it also has a scheme or is today.
        if (isSelected) {
            mSelectTextPaint.setColor(ColorUtil.getColor(getContext(), R.color.white));
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx ,
            baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);

        }
    }

    @Override
    public void onPreviewHook() {
        // Integer division happens before the multiply: cells of 100 by 120 give 100 / 5 * 2 = 40,
        // while 99 by 120 gives 19 * 2 = 38, so the circle's diameter stays within about four
        // fifths of the smaller side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    private static int dipToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 4 dp is 11.0,
        // plus 0.5 gives 11.5, which casts to 11.
        return (int) (dp * scale + 0.5f);
    }
}
