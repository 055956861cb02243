/*
 * Draws a filled circle with a gray shadow as the background of a LinearLayout and lays its
 * children over it, optionally adding a translucent band across the circle's lower part. onMeasure
 * works out the circle radius from the width, the padding and the shadow size. dispatchDraw uses
 * that radius, so drawing relies on a measure pass having run first. The circle color comes from a
 * styled attribute or from setBackgroundColor.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prilemex.office.R;

import unnamed.DensityUtil;

public class OfficeAttendanceStateLayout extends LinearLayout {
    private Paint mPaintBackground;
    private int radius = 0;
    private int backgroundColor = Color.BLUE;
    /**
     * The shadow blur size; the circle is inset by this amount on every side so the shadow fits
     * inside the view.
     */
    private int shadowRaius;
    private boolean showBot = false;

    public OfficeAttendanceStateLayout(Context context) {
        super(context);
        init(context);
    }

    public OfficeAttendanceStateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.OfficeAttendanceStateLayout);
        backgroundColor = t.getColor(R.styleable.OfficeAttendanceStateLayout_background, Color.BLUE);
        showBot = t.getBoolean(R.styleable.OfficeAttendanceStateLayout_showBot, false);
        t.recycle();
        init(context);
    }

    private void init(Context context) {
        mPaintBackground = new Paint();
        mPaintBackground.setAntiAlias(true);
        mPaintBackground.setStyle(Paint.Style.FILL);
        shadowRaius = DensityUtil.dip2px(context, 10);
        // The shadow layer set on the paint is drawn on shapes by software rendering, so the view
        // uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When both sizes wrap content, the view is forced square at the size dip2px gives for
        // 182. For example, if that is 546, the shadow is 30 and there is no padding, then radius
        // = (546 - 60) / 2 = 243 and the circle's centre lands at 30 + 243 = 273, the middle of
        // the view. Otherwise the height from the spec is kept and only the width sets the radius.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = DensityUtil.dip2px(getContext(), 182);
            radius = (width - shadowRaius * 2 - getPaddingLeft() - getPaddingRight()) / 2;
            height = width;
        } else {
            radius = (width - shadowRaius * 2 - getPaddingLeft() - getPaddingRight()) / 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The color is set again on every draw because the band below changes the same paint.
        mPaintBackground.setColor(backgroundColor);
        mPaintBackground.setShadowLayer(shadowRaius, 0f, 0f, Color.GRAY);
        canvas.drawCircle(getPaddingLeft() + radius + shadowRaius, getPaddingTop() + radius + shadowRaius, radius, mPaintBackground);

        if (showBot) {
            RectF rectDashCircular = new RectF(getPaddingLeft() + shadowRaius, getPaddingTop() + shadowRaius, getPaddingLeft() + shadowRaius + 2 * radius, getPaddingTop() + shadowRaius + 2 * radius);
            int integer = Color.parseColor("#22000000");
            mPaintBackground.setColor(integer);
            // Angles run clockwise from three o'clock, so 20 to 160 degrees spans the bottom of
            // the circle. With useCenter false and a fill paint, this fills the segment between
            // the arc and its chord, and the paint's shadow is applied to it as well.
            canvas.drawArc(rectDashCircular, 20, 140, false, mPaintBackground);
        }
        // Children are drawn last so they sit above the circle.
        super.dispatchDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Sets the circle color, not the view's background drawable; postInvalidate lets this be
        // called off the UI thread.
        this.backgroundColor = color;
        postInvalidate();
    }
}
