/*
 * Stand-in for BubbleLinearLayout of the BubbleView library (com.cpiz.android.bubbleview), which is not served.
 * Own code written from this app's callers: a LinearLayout drawn as a rounded bubble with an arrow.
 */
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mArrowHeight;
    private final float mCorner;
    private ArrowDirection mDirection = ArrowDirection.None;
    private float mArrowPosition = -1;
    private float mArrowPosDelta = 0;
    private int mBasePaddingLeft;
    private int mBasePaddingTop;
    private int mBasePaddingRight;
    private int mBasePaddingBottom;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrowHeight = 6 * density;
        mCorner = 4 * density;
        mPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(0xFFDDDDDD);
        mBasePaddingLeft = getPaddingLeft();
        mBasePaddingTop = getPaddingTop();
        mBasePaddingRight = getPaddingRight();
        mBasePaddingBottom = getPaddingBottom();
        setWillNotDraw(false);
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        mDirection = direction == null ? ArrowDirection.None : direction;
        int arrow = (int) mArrowHeight;
        super.setPadding(mBasePaddingLeft + (mDirection == ArrowDirection.Left ? arrow : 0),
                mBasePaddingTop + (mDirection == ArrowDirection.Up ? arrow : 0),
                mBasePaddingRight + (mDirection == ArrowDirection.Right ? arrow : 0),
                mBasePaddingBottom + (mDirection == ArrowDirection.Down ? arrow : 0));
        invalidate();
    }

    /** Moves the arrow's tip by this many pixels from where it would be drawn. */
    public void setArrowPosDelta(float delta) {
        mArrowPosDelta = delta;
        invalidate();
    }

    @Override
    public void setArrowPosition(float position) {
        mArrowPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float a = mArrowHeight;
        mRect.set(mDirection == ArrowDirection.Left ? a : 0, mDirection == ArrowDirection.Up ? a : 0,
                w - (mDirection == ArrowDirection.Right ? a : 0), h - (mDirection == ArrowDirection.Down ? a : 0));
        mPath.reset();
        mPath.addRoundRect(mRect, mCorner, mCorner, Path.Direction.CW);
        boolean horizontalSide = mDirection == ArrowDirection.Up || mDirection == ArrowDirection.Down;
        float tip = (mArrowPosition >= 0 ? mArrowPosition : (horizontalSide ? w / 2f : h / 2f)) + mArrowPosDelta;
        tip = Math.max(mCorner + a, Math.min(tip, (horizontalSide ? w : h) - mCorner - a));
        Path arrow = new Path();
        switch (mDirection) {
            case Up:
                arrow.moveTo(tip - a, a);
                arrow.lineTo(tip, 0);
                arrow.lineTo(tip + a, a);
                break;
            case Down:
                arrow.moveTo(tip - a, h - a);
                arrow.lineTo(tip, h);
                arrow.lineTo(tip + a, h - a);
                break;
            case Left:
                arrow.moveTo(a, tip - a);
                arrow.lineTo(0, tip);
                arrow.lineTo(a, tip + a);
                break;
            case Right:
                arrow.moveTo(w - a, tip - a);
                arrow.lineTo(w, tip);
                arrow.lineTo(w - a, tip + a);
                break;
            default:
                break;
        }
        arrow.close();
        mPath.op(arrow, Path.Op.UNION);
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mPath, mBorderPaint);
        super.onDraw(canvas);
    }
}
