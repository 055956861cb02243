/*
 * A FrameLayout that keeps a width-to-height ratio, read from the ratio attribute with a default
 * of 16/9. When exactly one dimension is fixed, onMeasure derives the other from it. The ratio is
 * applied to the size inside the padding, and the padding is then added back.
 */
package com.base.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.R;

public class RatioAdaptionLayout extends FrameLayout {

    /**
     * Width divided by height. The one-argument constructor reads no attributes and keeps this
     * default.
     */
    public float ratio = 16f / 9f;

    public RatioAdaptionLayout(@NonNull Context context) {
        super(context);
    }

    public RatioAdaptionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readRatio(attrs, context);
    }

    public RatioAdaptionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readRatio(attrs, context);
    }

    public final void readRatio(AttributeSet attrs,Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioAdaptionLayout);
        ratio = a.getFloat(R.styleable.RatioAdaptionLayout_ratio, 16f / 9f);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthModeSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightModeSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        widthModeSize = widthModeSize - getPaddingLeft() - getPaddingRight();
        // With the width fixed at 1080 and no padding, the height is (int)(1080 / 1.777…) = 607.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthModeSize / ratio + getPaddingTop() + getPaddingBottom()), MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            // With the height fixed at 900, the width is 900 * 16 / 9 = 1600. When both or neither
            // dimension is fixed, the specs pass through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightModeSize * ratio + getPaddingLeft() + getPaddingRight()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
