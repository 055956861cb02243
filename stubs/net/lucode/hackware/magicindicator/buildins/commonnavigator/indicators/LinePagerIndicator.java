/*
 * Stand-in for LinePagerIndicator of the MagicIndicator library
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators), which is not served. Own code written
 * from this app's callers: a rounded line at the bottom, under the selected title, sliding with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text (here: the title less its side padding, as the whole title). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set by {@link #setLineWidth(float)}, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mPositions = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private int[] mColors = {0xFF333333};

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** Line colours by page, in turn. */
    public void setColors(Integer... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        mColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            mColors[i] = colors[i];
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mPositions = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        Rect current = mPositions.get(Math.min(Math.max(position, 0), mPositions.size() - 1));
        Rect next = mPositions.get(Math.min(Math.max(position + 1, 0), mPositions.size() - 1));
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            float cx = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
            left = cx - mLineWidth / 2f;
            right = cx + mLineWidth / 2f;
        } else {
            left = current.left + (next.left - current.left) * positionOffset;
            right = current.right + (next.right - current.right) * positionOffset;
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        mPaint.setColor(mColors[Math.max(position, 0) % mColors.length]);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
