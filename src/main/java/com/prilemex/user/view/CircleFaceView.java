/*
 * Draws a face-capture ring: a thin outline circle with a transparent interior, a dot on the
 * circle's top edge, and a quarter arc that fades into that dot, and can spin the whole view about
 * the circle centre. onMeasure derives the circle centre and radius from the measured size and
 * sets a hardware layer. onDraw reads those fields on every draw. start() needs the measured
 * centre, so it belongs after layout.
 */
package com.prilemex.user.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.prilemex.user.R;

import unnamed.ColorUtil;
import unnamed.DensityUtil;

/**
 * 人脸拍照动画View
 */
public class CircleFaceView extends View {

    public int lineColor; // 颜色
    public float circleX; // X轴
    public float circleY; // Y轴
    public float radius; // 半径
    public int arcInset; // 动画 2 边距

    public int padding = 10; // 内距
    public int radiusOffset = 40; // 半径偏移量

    // 动画属性
    public int solidColor; // 阴影颜色
    public int strokeWidth = 20; // 宽度
    public int[] gradientColors; // 阴影色
    public Paint progressPaint; // 画笔
    public int dotRadius = 20; // 原点的半径

    public float centerX; // X 中心点坐标
    public float centerY; // Y 中心点坐标
    public Paint outlinePaint; // 外边线
    public int viewWidth; // view 宽度
    public int viewHeight; // view 高度

    public CircleFaceView(Context context) {
        this(context, null);
    }

    public CircleFaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineColor = ColorUtil.getColor(context, R.color.color_line);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        lineColor = ColorUtil.getColor(getContext(), R.color.color_line);

        // 外边线
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(lineColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5);
        canvas.drawCircle(circleX, circleY, radius, outlinePaint);

        // 清除圆内区域
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR zeroes every pixel the disc covers, including the inner half of the 5px outline
        // stroke, leaving a transparent window in this view's own layer.
        canvas.drawCircle(circleX, circleY, radius, paint);

        // 原点
        centerX = viewWidth / 2;
        centerY = 0 + padding;
        // Places the dot on the top edge of the circle: with viewHeight 1190 and radius 400 it
        // sits at y = 595 - 400 = 195.
        float dotY = viewHeight / 2 - radius;
        centerY = dotY;
        // 原点画笔
        Paint dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(lineColor);
        canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);


        // ---------------------------------------------------------------
        // 动画
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(lineColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // 绘制部分
        RectF oval = new RectF(0, dotRadius - strokeWidth / 2, centerX - dotRadius, radius);
        oval = new RectF(circleX - radius, circleY - radius, circleX - radius + radius * 2, circleY - radius + radius * 2);

        gradientColors = new int[2];
        gradientColors[1] = lineColor;
        gradientColors[0] = ColorUtil.getColor(getContext(), R.color.color_end);

        solidColor = gradientColors[0];
        float[] positions = new float[gradientColors.length];

        // Below 0.75 of the sweep the shader paints the first colour, color_end, solid; from 0.75
        // to 1 it blends into lineColor.
        positions[0] = 0.75f;
        positions[1] = 1f;

        SweepGradient sweepGradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                gradientColors,
                positions);
        // 旋转角度
        int R = 270;
        Matrix gradientMatrix = new Matrix();
        gradientMatrix.setRotate(R, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        sweepGradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(sweepGradient);
        // Starting at -180 degrees (9 o'clock) and sweeping 90 degrees clockwise ends at the top
        // dot, so the arc covers exactly the gradient's fading quarter: color_end at its tail,
        // lineColor where it meets the dot.
        canvas.drawArc(oval, -180.0f, 90.0f, false, progressPaint);

        // 在绘制一个和 solidColor 一样的颜色
        float X = viewWidth / 2 - radius;
        float Y = viewHeight / 2;

        // 添加绘制原点
        Paint paintYuan = new Paint();
        paintYuan.setAntiAlias(true);
        paintYuan.setColor(solidColor);
        paintYuan.setStyle(Paint.Style.FILL);
        int textSize = strokeWidth / 2;
        canvas.drawCircle(X, Y, textSize, paintYuan);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        viewWidth -= padding;
        viewHeight -= padding;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        float x = viewWidth / 2;
        float y = viewHeight / 2;

        // Radius comes from the width alone: for a measured width of 1010 and 20dp = 60px, x = 500
        // and radius = 500 - 60 - 10 - 10 - 20 = 400.
        radius = x;
        int r = 20;
        radius -= DensityUtil.dp2px(getContext(), r);
        arcInset = 20;
        radius = radius - arcInset / 2;
        radius = radius - (padding);
        radius = radius - (radiusOffset / 2);
        circleX = x;
        circleY = y;
    }

    /**
     * 开始动画
     */
    public void start() {
        // Rotates the entire view, so dot and arc orbit together; repeat count -1 never stops on
        // its own, one turn per 2000ms at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        animator.setDuration(2000); // 设置动画时间
        animator.setRepeatCount(-1); // 无限次数
        animator.setInterpolator(new LinearInterpolator()); // 匀速

        // Pivot is the circle centre from onMeasure; before the first measure both are 0 and the
        // view would turn about its top-left corner.
        setPivotX(circleX);
        setPivotY(circleY);
        animator.start();
    }

    /**
     * 获取圆心 X 坐标
     */
    public float getCircleX() {
        return circleX;
    }

    public float getCircleY() {
        return circleY;
    }

    public float getRadius() {
        return radius;
    }

}
