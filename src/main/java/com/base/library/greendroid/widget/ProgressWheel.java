package com.base.library.greendroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin ring that fills clockwise: {@link #setProgress(float)} (0..1) moves the arc there at a steady speed,
 * and the callback gets the progress when the arc arrives.
 */
public class ProgressWheel extends View {

    /** Told the progress when the arc reaches the value last set. */
    public interface Callback {
        void onProgress(float progress);
    }

    /** Same as {@link Callback}; implement either method. */
    public interface ProgressCallback {
        default void onProgressChanged(float progress) {
        }

        default void onProgressUpdate(float progress) {
        }
    }

    /** Full turns per second of the arc while it moves. */
    private static final float SPIN_SPEED = 0.6f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mProgress;
    private float mTargetProgress;
    private long mLastTime;
    private Callback mCallback;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mBarPaint.setColor(0xFF5588FF);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setCallback(final ProgressCallback callback) {
        mCallback = callback == null ? null : new Callback() {
            @Override
            public void onProgress(float progress) {
                callback.onProgressChanged(progress);
                callback.onProgressUpdate(progress);
            }
        };
    }

    public float getProgress() {
        return mProgress;
    }

    /** Moves the arc to {@code progress} (0..1). */
    public void setProgress(float progress) {
        mTargetProgress = Math.max(0f, Math.min(1f, progress));
        mLastTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setBarColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mBarPaint.getStrokeWidth() / 2f;
        mBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float size = Math.min(mBounds.width(), mBounds.height());
        mBounds.set(mBounds.centerX() - size / 2f, mBounds.centerY() - size / 2f,
                mBounds.centerX() + size / 2f, mBounds.centerY() + size / 2f);

        if (mProgress != mTargetProgress) {
            long now = SystemClock.uptimeMillis();
            float step = (now - mLastTime) / 1000f * SPIN_SPEED;
            mLastTime = now;
            if (mProgress < mTargetProgress) {
                mProgress = Math.min(mTargetProgress, mProgress + step);
            } else {
                mProgress = Math.max(mTargetProgress, mProgress - step);
            }
            if (mProgress == mTargetProgress) {
                if (mCallback != null) {
                    mCallback.onProgress(mProgress);
                }
            }
            invalidate();
        }
        canvas.drawArc(mBounds, -90, mProgress * 360f, false, mBarPaint);
    }
}
