package com.prilemex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;

import com.prilemex.calendar.bean.CalendarDayTaskHintsBean;
import com.prilemex.calendar.bean.CalendarTaskHintBean;

import java.util.List;

/**
 * A month view that also shows, under each day, the day's task hints (up to two coloured labels, each in its own
 * background colour, and "+n" for more).
 */
public class ZhihuiMonthView extends MonthView {

    private static final int MAX_SHOWN_HINTS = 2;

    private final SparseArray<List<CalendarTaskHintBean>> mHints = new SparseArray<>();
    private final Paint mHintBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZhihuiMonthView(Context context, TypedArray attributes, int year, int month) {
        super(context, attributes, year, month);
        mHintTextPaint.setColor(Color.WHITE);
        mHintTextPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        mHintTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void removeAllTaskHints() {
        mHints.clear();
        invalidate();
    }

    /** Adds the hints of each listed day (a day's number as text) of this month. */
    public void addTaskHints(List<CalendarDayTaskHintsBean> dayHints) {
        if (dayHints != null) {
            for (CalendarDayTaskHintsBean bean : dayHints) {
                try {
                    mHints.put(Integer.parseInt(bean.getDay().trim()), bean.getTaskHints());
                } catch (RuntimeException ignored) {
                    // a day that is not a number shows no hint
                }
            }
        }
        invalidate();
    }

    @Override
    protected void drawDayExtras(Canvas canvas, int day, RectF cell) {
        List<CalendarTaskHintBean> hints = mHints.get(day);
        if (hints == null || hints.isEmpty()) {
            return;
        }
        float lineHeight = mHintTextPaint.getTextSize() * 1.3f;
        float top = cell.top + cell.height() * 0.62f;
        Paint.FontMetrics fm = mHintTextPaint.getFontMetrics();
        for (int i = 0; i < Math.min(MAX_SHOWN_HINTS, hints.size()); i++) {
            CalendarTaskHintBean hint = hints.get(i);
            int color = 0xFF2E80D2;
            try {
                if (hint.getBgColor() != null) {
                    color = Color.parseColor(hint.getBgColor());
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException ignored) {
                // keeps the default colour
            }
            mHintBgPaint.setColor(color);
            float y = top + i * (lineHeight + 1);
            canvas.drawRect(cell.left + 2, y, cell.right - 2, y + lineHeight, mHintBgPaint);
            String text = hint.getContent() == null ? "" : hint.getContent();
            int chars = mHintTextPaint.breakText(text, true, cell.width() - 4, null);
            canvas.drawText(text.substring(0, chars), cell.centerX(), y + lineHeight / 2f - (fm.ascent + fm.descent) / 2f,
                    mHintTextPaint);
        }
        if (hints.size() > MAX_SHOWN_HINTS) {
            mHintBgPaint.setColor(0xFF999999);
            float y = top + MAX_SHOWN_HINTS * (lineHeight + 1);
            canvas.drawText("+" + (hints.size() - MAX_SHOWN_HINTS), cell.centerX(),
                    y + lineHeight / 2f - (fm.ascent + fm.descent) / 2f, mOtherDayPaint);
        }
    }
}
