package com.base.library.greendroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring chart: a grey track, a coloured arc of the given angle from the top, and two lines of text in the middle
 * (a value and its label).
 */
public class ProgressWheelCustom extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private String mText = "";
    private String mLabel = "";
    private int mAngle;

    public ProgressWheelCustom(Context context) {
        this(context, null);
    }

    public ProgressWheelCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(8 * density);
        mTrackPaint.setColor(0xFFE0E0E0);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(8 * density);
        mBarPaint.setColor(0xFF4CAF50);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * density);
        mTextPaint.setColor(0xFF333333);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(12 * density);
        mLabelPaint.setColor(0xFF999999);
    }

    /** Shows {@code text} over {@code label}, with an arc of {@code angle} degrees (0..360). */
    public void setProgress(String text, String label, int angle) {
        mText = text == null ? "" : text;
        mLabel = label == null ? "" : label;
        mAngle = Math.max(0, Math.min(360, angle));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mBarPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - inset * 2;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mBounds.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawArc(mBounds, 0, 360, false, mTrackPaint);
        canvas.drawArc(mBounds, -90, mAngle, false, mBarPaint);
        canvas.drawText(mText, cx, cy, mTextPaint);
        canvas.drawText(mLabel, cx, cy + mLabelPaint.getTextSize() * 1.5f, mLabelPaint);
    }
}
