/*
 * Stand-in for CropImageView of Android Image Cropper (com.theartofdev.edmodo.cropper), which is not served. Own
 * code written from this app's callers: shows a bitmap with a movable crop frame (optionally held to an aspect
 * ratio) and returns the part of the bitmap inside the frame.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF mImageRect = new RectF();
    /** The crop frame, in view coordinates. */
    private final RectF mCropRect = new RectF();
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mFixedAspectRatio;
    private int mAspectX = 1;
    private int mAspectY = 1;
    private float mLastX;
    private float mLastY;
    private boolean mResizing;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mCropRect.setEmpty();
        layoutImage();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        mFixedAspectRatio = fixed;
        resetCropRect();
        invalidate();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        if (aspectX > 0 && aspectY > 0) {
            mAspectX = aspectX;
            mAspectY = aspectY;
        }
        resetCropRect();
        invalidate();
    }

    /** The part of the bitmap inside the crop frame (the whole bitmap before the view is laid out). */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        if (mImageRect.isEmpty() || mCropRect.isEmpty()) {
            return mBitmap;
        }
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = clamp((int) ((mCropRect.left - mImageRect.left) * scale), 0, mBitmap.getWidth() - 1);
        int top = clamp((int) ((mCropRect.top - mImageRect.top) * scale), 0, mBitmap.getHeight() - 1);
        int width = clamp((int) (mCropRect.width() * scale), 1, mBitmap.getWidth() - left);
        int height = clamp((int) (mCropRect.height() * scale), 1, mBitmap.getHeight() - top);
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCropRect.setEmpty();
        layoutImage();
    }

    private void layoutImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            mImageRect.setEmpty();
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(mImageRect.left, mImageRect.top);
        resetCropRect();
    }

    private void resetCropRect() {
        if (mImageRect.isEmpty()) {
            return;
        }
        float w = mImageRect.width() * 0.8f;
        float h = mImageRect.height() * 0.8f;
        if (mFixedAspectRatio) {
            float ratio = (float) mAspectX / mAspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        mCropRect.set(mImageRect.centerX() - w / 2f, mImageRect.centerY() - h / 2f,
                mImageRect.centerX() + w / 2f, mImageRect.centerY() + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        canvas.drawRect(0, 0, getWidth(), mCropRect.top, mMaskPaint);
        canvas.drawRect(0, mCropRect.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mMaskPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, getWidth(), mCropRect.bottom, mMaskPaint);
        canvas.drawRect(mCropRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float corner = 32 * getResources().getDisplayMetrics().density;
                mResizing = Math.abs(x - mCropRect.right) < corner && Math.abs(y - mCropRect.bottom) < corner;
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                if (mResizing) {
                    float minSize = 48 * getResources().getDisplayMetrics().density;
                    float right = Math.max(mCropRect.left + minSize, Math.min(mImageRect.right, mCropRect.right + dx));
                    float bottom = mFixedAspectRatio
                            ? mCropRect.top + (right - mCropRect.left) * mAspectY / mAspectX
                            : Math.max(mCropRect.top + minSize, Math.min(mImageRect.bottom, mCropRect.bottom + dy));
                    if (bottom <= mImageRect.bottom) {
                        mCropRect.right = right;
                        mCropRect.bottom = bottom;
                    }
                } else {
                    dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
                    dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
                    mCropRect.offset(dx, dy);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
