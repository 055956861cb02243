/*
 * Fills the whole view white and, once setData has supplied a circle, cuts that circle out as a
 * transparent hole so whatever lies behind shows through. Until setData is called only the white
 * fill is drawn.
 */
package com.prilemex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DensityUtil;

/**
 * 圆形镂空背景View
 */
public class CirclePView extends View {

    public Paint bgPaint; // 背景色
    public float circleX; // X轴
    public float circleY; // Y轴
    public float circleRadius; // 半径

    public boolean hasData = false;

    public final static int COLOR_BG = Color.parseColor("#FFFFFF"); // 背景色

    /**
     * 设置圆背景
     */
    public void setData(float circleX, float circleY, float circleRadius) {
        // The centre's Y is moved 120dp down from the given value, so the hole appears 120dp below
        // the point passed in; invalidate() schedules a redraw with it.
        hasData = true;
        this.circleX = circleX;
        this.circleY = circleY + DensityUtil.dp2px(getContext(), 120);
        this.circleRadius = circleRadius;
        invalidate();
    }

    public CirclePView(Context context) {
        this(context, null);
    }

    public CirclePView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(COLOR_BG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        // An own hardware layer keeps the CLEAR circle in onDraw from erasing pixels outside this
        // view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPaint(bgPaint);

        if (hasData) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            // CLEAR makes the disc fully transparent whatever colour is set above.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(circleX, circleY, circleRadius, paint);
        }
    }


}
