/*
 * Draws a round progress indicator in layers: a white disc, a light full-circle track, a coloured
 * arc that sweeps clockwise from the top by progress over maxProgress, and optional centred text.
 * setProgress and setText store the new value and request a redraw. onDraw reads all the state
 * again on each pass.
 */
package com.prilemex.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;

public class CircleProgressView extends View {

    public final Context context;
    public final RectF progressBounds;
    public int progress = 30;
    public int maxProgress = 100;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public int strokeWidth = 8;
    public String text = "22";
    public int progressColor;
    public int textSize;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressBounds = new RectF();
        strokePaint = new Paint();
        fillPaint = new Paint();
        // Replaces the field default of 8 with 10dp converted to pixels, so views built with this
        // constructor never use the field initializer.
        strokeWidth = DensityUtil.dp2px(context, 10.0F);
        textSize = DensityUtil.dp2px(context, 14.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Uses the shorter side so the circle stays round; for a 300 by 200 view, both width and
        // height become 200.
        int drawSize = width;
        if (width != height){
            drawSize = Math.min(width,height);
            width = drawSize;
            height = width;
        }
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#E9E7FD"));
        canvas.drawColor(0x00000000);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Insets the oval by half the stroke width so the stroke, which is centred on the oval's
        // edge, stays inside the square. Integer division drops the half pixel when the width is
        // odd.
        progressBounds.left = strokeWidth /2;
        progressBounds.top = strokeWidth /2;
        progressBounds.right = width - strokeWidth /2;
        progressBounds.bottom = height - strokeWidth /2;

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#ffffff"));

        canvas.drawCircle(drawSize/2, drawSize/2,drawSize/2, fillPaint);
        canvas.drawArc(progressBounds, -90, 360, false, strokePaint);

        strokePaint.setColor(progressColor == 0 ? Color.parseColor("#E95959") :progressColor);
        // The sweep is progress/maxProgress*360 degrees, starting from -90, which is 12 o'clock;
        // with 30 of 100 the arc covers 108 degrees.
        canvas.drawArc(progressBounds, -90, (float) progress /maxProgress *360f, false, strokePaint);
        if (!TextUtils.isEmpty(text)) {
            // The text reuses strokePaint, so its width, style and colour are changed here and set
            // again at the start of the next onDraw.
            strokePaint.setStrokeWidth(0);
            strokePaint.setTextSize(textSize);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#666666"));
            Rect textRect = new Rect();
            strokePaint.getTextBounds(text,0,text.length(),textRect);
            Paint.FontMetricsInt fontMetricsInt = strokePaint.getFontMetricsInt();
            // The baseline centres the text between the font's top and bottom within the full
            // measured height, not within the square drawSize, so on a non-square view the text
            // centres in the whole view.
            int baseLine = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2
                    - fontMetricsInt.top;
            canvas.drawText(text, getMeasuredWidth() / 2 -textRect.width()/2 , baseLine, strokePaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate schedules the redraw through the UI thread's queue, so this method can be
     * called from a background thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * There is no invalidate call here, so a new max or colour only shows on the next redraw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
