package com.prilemex.facelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mask over the face-scan camera preview: everything is dimmed but a round window, two thirds of the width
 * across, centred horizontally at 40% of the height. {@link #getPreviewDetectRect(int, int, int)} gives the same
 * window in the preview frame's coordinates, for the face detector.
 */
public class FaceDetectRoundView extends View {

    /** Diameter of the window, as a part of the width. */
    public static final float WIDTH_RATIO = 2f / 3f;
    /** Centre of the window, as a part of the height. */
    public static final float CENTER_Y_RATIO = 0.4f;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0xCCFFFFFF);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mCirclePaint.setColor(0xFF2E80D2);
    }

    /**
     * The round window as a square in the (upright) preview frame: the preview's height spans the screen's width,
     * so a screen of {@code screenWidth} maps onto {@code previewHeight}, and the frame is {@code previewWidth} tall.
     */
    public static Rect getPreviewDetectRect(int screenWidth, int previewHeight, int previewWidth) {
        float size = previewHeight * WIDTH_RATIO;
        float centerX = previewHeight / 2f;
        float centerY = previewWidth * CENTER_Y_RATIO;
        return new Rect(Math.round(centerX - size / 2f), Math.round(centerY - size / 2f),
                Math.round(centerX + size / 2f), Math.round(centerY + size / 2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() * WIDTH_RATIO / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() * CENTER_Y_RATIO;
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(mPath, mMaskPaint);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
    }
}
