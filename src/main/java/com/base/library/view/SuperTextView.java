package com.base.library.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded shape: {@link #setSolid(int)} fills it, {@link #setStrokeWidth(int)} and
 * {@link #setStrokeColor(int)} outline it.
 */
public class SuperTextView extends AppCompatTextView {

    private int mSolid;
    private int mStrokeWidth;
    private int mStrokeColor;
    private final float mCorner;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCorner = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setSolid(int color) {
        mSolid = color;
        updateShape();
    }

    /** Width of the outline, in pixels. */
    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        updateShape();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        updateShape();
    }

    private void updateShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(mCorner);
        shape.setColor(mSolid);
        if (mStrokeWidth > 0) {
            shape.setStroke(mStrokeWidth, mStrokeColor);
        }
        setBackground(shape);
    }
}
