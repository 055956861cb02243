package com.base.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A row of stars showing a rating. While clickable, a tap or drag sets the rating to the touched star (whole
 * stars) and tells the listener. Stars are drawn as filled/outlined star shapes unless images are given.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private int mStarCount = 5;
    private float mStar;
    private int mStarPadding;
    private final int mStarSize;
    private OnRatingChangeListener mListener;
    private Drawable mFillDrawable;
    private Drawable mEmptyDrawable;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final RectF mRect = new RectF();
    private final Rect mClip = new Rect();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mStarPadding = (int) (4 * density);
        mFillPaint.setColor(FILL_COLOR);
        mEmptyPaint.setColor(EMPTY_COLOR);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setStarCount(int starCount) {
        mStarCount = Math.max(0, starCount);
        requestLayout();
        invalidate();
    }

    public int getStarCount() {
        return mStarCount;
    }

    /** Sets the rating shown (0..star count; fractions fill part of a star). */
    public void setStar(float star) {
        mStar = Math.max(0f, Math.min(star, mStarCount));
        invalidate();
    }

    public float getStar() {
        return mStar;
    }

    /** Space between stars, in pixels. */
    public void setStarPadding(float padding) {
        mStarPadding = (int) padding;
        requestLayout();
        invalidate();
    }

    /**
     * Draws the stars with images loaded from these addresses (filled, half — may be null —, empty) and shows
     * {@code starCount} stars.
     */
    public void setStarsDrawable(Context context, String fillUrl, String halfUrl, String emptyUrl, int starCount) {
        setStarCount(starCount);
        loadStar(context, fillUrl, true);
        loadStar(context, emptyUrl, false);
    }

    private void loadStar(Context context, String url, final boolean fill) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(getResources(), resource);
                if (fill) {
                    mFillDrawable = drawable;
                } else {
                    mEmptyDrawable = drawable;
                }
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + mStarCount * mStarSize
                + Math.max(0, mStarCount - 1) * mStarPadding;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < mStarCount; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            mRect.set(left, top, left + mStarSize, top + mStarSize);
            float fill = Math.max(0f, Math.min(1f, mStar - i));
            drawStar(canvas, false, 1f);
            if (fill > 0f) {
                drawStar(canvas, true, fill);
            }
        }
    }

    private void drawStar(Canvas canvas, boolean filled, float part) {
        int save = canvas.save();
        mClip.set((int) mRect.left, (int) mRect.top, (int) (mRect.left + mRect.width() * part), (int) mRect.bottom);
        canvas.clipRect(mClip);
        Drawable drawable = filled ? mFillDrawable : mEmptyDrawable;
        if (drawable != null) {
            drawable.setBounds((int) mRect.left, (int) mRect.top, (int) mRect.right, (int) mRect.bottom);
            drawable.draw(canvas);
        } else {
            buildStarPath();
            canvas.drawPath(mStarPath, filled ? mFillPaint : mEmptyPaint);
        }
        canvas.restoreToCount(save);
    }

    private void buildStarPath() {
        mStarPath.reset();
        float cx = mRect.centerX();
        float cy = mRect.centerY();
        float outer = mRect.width() / 2f;
        float inner = outer * 0.45f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || mStarCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int star = (int) Math.ceil(x / (mStarSize + mStarPadding));
                star = Math.max(1, Math.min(mStarCount, star));
                if (star != mStar) {
                    setStar(star);
                    if (mListener != null) {
                        mListener.onRatingChange(star);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
