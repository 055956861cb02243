/*
 * Keeps a FrameLayout at a width-to-height ratio read from the ratio XML attribute, with 16:9 as
 * the default. When the parent fixes exactly one dimension, onMeasure works out the other from the
 * content size inside the padding, then measures as usual. When both dimensions are exact, or
 * neither is, the parent's specs pass through unchanged.
 */
package com.prilemex.course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilemex.course.R;

/**
 * FrameLayout with fixed aspect ratio.
 */
public class CourseRatioLayout extends FrameLayout {
    public float aspectRatio = 16/9f;

    /**
     * Reads no attributes, so the ratio stays at the 16:9 default.
     */
    public CourseRatioLayout(@NonNull Context context) {
        super(context);
    }

    public CourseRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, context);
    }

    public CourseRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        loadAttributes(attrs, context);
    }

    public final void loadAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseRatioLayout);
        aspectRatio = typedArray.getFloat(R.styleable.CourseRatioLayout_ratio,aspectRatio);
        // The TypedArray must be recycled after use.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int height = heightSize - getPaddingBottom() - getPaddingTop();
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        // Example: an exact width of 320 with no padding and a 16/9 ratio gives a height of
        // 320/1.777, which is 180. That height is forced as EXACTLY with the top and bottom
        // padding added back, and the cast truncates any fraction.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY){
            float v = width / aspectRatio;
            heightSpec = MeasureSpec.makeMeasureSpec((int) (v + getPaddingTop() + getPaddingBottom()),MeasureSpec.EXACTLY);
        }else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY){
            // Mirror case: an exact content height of 180 gives a width of 320, plus the left and
            // right padding.
            widthSpec = MeasureSpec.makeMeasureSpec((int) (height * aspectRatio + getPaddingLeft() + getPaddingRight()),MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
