/*
 * Draws a ring-style progress indicator. A white disc sits under a full-circle track, a coloured
 * arc starts at the top and sweeps clockwise, and optional text is centred over it. One Paint
 * draws both the arcs and the text, so onDraw resets its stroke settings on each pass.
 * setProgress, setProgressNotInUiThread and setText trigger a redraw; setMaxProgress and
 * setProgressColor only store their value. The constructor sets the stroke width and text size in
 * dp.
 */
package com.prilemex.task.view;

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

    public final Paint arcPaint;
    public final Paint circlePaint;

    public int maxProgress = 100;
    public int progress = 30;
    public int strokeWidth = 8;
    public int progressColor;
    public String text = "22";
    public int textSize;
    public final Context context;


    public final RectF arcRect;


    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcRect = new RectF();
        arcPaint = new Paint();
        circlePaint = new Paint();
        // Overrides the field default of 8, so the stroke is 10dp in pixels.
        strokeWidth = DensityUtil.dp2px(context, 10f);
        textSize = DensityUtil.dp2px(context, 14f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A non-square view draws in the smaller side's square, anchored at the top-left rather
        // than centred.
        if (width != height) {
            int min = Math.min(width, height);
            width = height = min;
        }

        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#E9E7FD"));
        canvas.drawColor(Color.TRANSPARENT);

        arcPaint.setStrokeWidth(strokeWidth);

        // These must be set again on every draw, because the text branch below leaves the shared
        // paint in FILL style with zero stroke.
        arcPaint.setStyle(Paint.Style.STROKE);

        // Insetting by half the stroke keeps the whole stroke inside the square. With a 30px
        // stroke the inset is 15px; integer division drops the half pixel for odd widths.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = width - strokeWidth / 2;
        arcRect.bottom = height - strokeWidth / 2;

        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#ffffff"));
        // The radius is the full half-width, so the disc also fills the area under the ring.
        canvas.drawCircle(width / 2, width / 2, width / 2, circlePaint);

        // The full track is drawn first so the progress arc paints over it.
        canvas.drawArc(arcRect, -90, 360, false, arcPaint);
        // A progressColor of 0 counts as unset and falls back to the default colour.
        arcPaint.setColor(progressColor == 0 ? Color.parseColor("#E95959") : progressColor);
        // The float cast avoids integer division. For example, progress 30 of 100 gives a 108
        // degree sweep.
        canvas.drawArc(arcRect, -90, (float) progress / maxProgress * 360, false, arcPaint);

        if (!TextUtils.isEmpty(text)) {
            arcPaint.setStrokeWidth(0);
            arcPaint.setTextSize(textSize);
            arcPaint.setStyle(Paint.Style.FILL);
            arcPaint.setColor(Color.parseColor("#666666"));

            // 居中
            Rect rect = new Rect();
            arcPaint.getTextBounds(text, 0, text.length(), rect);
            Paint.FontMetricsInt fontMetrics = arcPaint.getFontMetricsInt();
            // The text is centred within the full measured height, not within the min-side square
            // used for the ring.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(text, getMeasuredWidth() / 2 - rect.width() / 2, baseline, arcPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }


    /**
     * postInvalidate can be called from a background thread, unlike invalidate.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();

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
    public void setMaxProgress(int max) {
        maxProgress = max;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }
}
