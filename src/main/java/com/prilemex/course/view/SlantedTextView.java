package com.prilemex.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A diagonal ribbon across one corner of the view, with a label on it (a "慕课" or "已完成" badge). Mode: 0 top
 * left, 1 top right, 2 bottom left, 3 bottom right.
 */
public class SlantedTextView extends View {

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    public static final int MODE_LEFT_BOTTOM = 2;
    public static final int MODE_RIGHT_BOTTOM = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";
    private float mSlantedLength;
    private int mMode = MODE_LEFT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSlantedLength = 20 * density;
        mPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public SlantedTextView setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    /** Text size in pixels. */
    public SlantedTextView setTextSize(int size) {
        mTextPaint.setTextSize(size);
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
        return this;
    }

    /** Width of the ribbon, in pixels. */
    public SlantedTextView setSlantedLength(int length) {
        mSlantedLength = length;
        invalidate();
        return this;
    }

    public SlantedTextView setMode(int mode) {
        mMode = mode;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        float band = Math.min(mSlantedLength, size);
        int save = canvas.save();
        // Draw as a top-left ribbon, mirrored into the other corners.
        if (mMode == MODE_RIGHT || mMode == MODE_RIGHT_BOTTOM) {
            canvas.scale(-1, 1, w / 2f, h / 2f);
        }
        if (mMode == MODE_LEFT_BOTTOM || mMode == MODE_RIGHT_BOTTOM) {
            canvas.scale(1, -1, w / 2f, h / 2f);
        }
        mPath.reset();
        mPath.moveTo(size - band, 0);
        mPath.lineTo(size, 0);
        mPath.lineTo(0, size);
        mPath.lineTo(0, size - band);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        canvas.restoreToCount(save);

        save = canvas.save();
        float centerOffset = (size - band / 2f) / 2f;
        float cx = centerOffset;
        float cy = centerOffset;
        float angle = -45;
        if (mMode == MODE_RIGHT || mMode == MODE_RIGHT_BOTTOM) {
            cx = w - centerOffset;
            angle = -angle;
        }
        if (mMode == MODE_LEFT_BOTTOM || mMode == MODE_RIGHT_BOTTOM) {
            cy = h - centerOffset;
            angle = -angle;
        }
        canvas.rotate(angle, cx, cy);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        canvas.restoreToCount(save);
    }
}
