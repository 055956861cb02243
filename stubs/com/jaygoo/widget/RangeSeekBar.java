/*
 * Stand-in for RangeSeekBar of RangeSeekBar (com.jaygoo.widget), which is not served. Own code written from this
 * app's callers: a one-thumb horizontal bar from 0 to 100. The app's listener (unnamed.RangeSeekBarListener, the
 * library's listener under its shrunk names) hears c() when a drag starts, b() as the value changes and a() when
 * the drag ends.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RangeSeekBarListener;

public class RangeSeekBar extends View {

    protected float mMin = 0f;
    protected float mMax = 100f;
    protected float mProgress;
    protected final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mThumbRadius;
    private final SeekBar mLeftSeekBar = new SeekBar(this);
    private RangeSeekBarListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mTrackPaint.setColor(0xFFD7D7D7);
        mTrackPaint.setStrokeWidth(3 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF4BD962);
        mProgressPaint.setStrokeWidth(3 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbPaint.setShadowLayer(2 * density, 0, 0, 0x66000000);
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        mListener = listener;
    }

    public void setRange(float min, float max) {
        mMin = min;
        mMax = max;
        setProgress(mProgress);
    }

    public void setProgress(float value) {
        mProgress = Math.max(mMin, Math.min(mMax, value));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public SeekBar getLeftSeekBar() {
        return mLeftSeekBar;
    }

    /** Position along the bar (0..1) of a touch. */
    protected float fractionAt(MotionEvent event) {
        float start = getPaddingLeft() + mThumbRadius;
        float length = getWidth() - getPaddingRight() - mThumbRadius - start;
        return length <= 0 ? 0 : (event.getX() - start) / length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = getPaddingLeft() + mThumbRadius;
        float end = getWidth() - getPaddingRight() - mThumbRadius;
        float cy = getHeight() / 2f;
        float x = start + (end - start) * (mProgress - mMin) / (mMax - mMin);
        canvas.drawLine(start, cy, end, cy, mTrackPaint);
        canvas.drawLine(start, cy, x, cy, mProgressPaint);
        canvas.drawCircle(x, cy, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.c(this, true);
                }
                // fall through: the touched point is the new value
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0f, Math.min(1f, fractionAt(event)));
                setProgress(mMin + fraction * (mMax - mMin));
                if (mListener != null) {
                    mListener.b(this, mProgress, mMax, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) {
                    mListener.a(this, true);
                }
                return true;
            default:
                return true;
        }
    }
}
