/*
 * Stand-in for VerticalRangeSeekBar of RangeSeekBar (com.jaygoo.widget), which is not served. Own code written
 * from this app's callers: the one-thumb bar standing upright, the value growing upwards.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float fractionAt(MotionEvent event) {
        float start = getHeight() - getPaddingBottom() - mThumbRadius;
        float length = start - getPaddingTop() - mThumbRadius;
        return length <= 0 ? 0 : (start - event.getY()) / length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - getPaddingBottom() - mThumbRadius;
        float top = getPaddingTop() + mThumbRadius;
        float cx = getWidth() / 2f;
        float y = bottom - (bottom - top) * (mProgress - mMin) / (mMax - mMin);
        canvas.drawLine(cx, top, cx, bottom, mTrackPaint);
        canvas.drawLine(cx, y, cx, bottom, mProgressPaint);
        canvas.drawCircle(cx, y, mThumbRadius, mThumbPaint);
    }
}
