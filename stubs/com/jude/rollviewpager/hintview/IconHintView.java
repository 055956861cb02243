/*
 * Stand-in for IconHintView of RollViewPager (com.jude.rollviewpager.hintview), which is not served. Own code
 * written from this app's callers: a row of dots, the current page's dot drawn with the focus drawable.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public class IconHintView extends LinearLayout implements HintView {

    private final int mFocusResId;
    private final int mNormalResId;
    private int mCurrent = -1;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        mFocusResId = focusResId;
        mNormalResId = normalResId;
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mNormalResId);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        mCurrent = -1;
    }

    @Override
    public void setCurrent(int current) {
        if (current < 0 || current >= getChildCount()) {
            return;
        }
        if (mCurrent >= 0 && mCurrent < getChildCount()) {
            ((ImageView) getChildAt(mCurrent)).setImageResource(mNormalResId);
        }
        ((ImageView) getChildAt(current)).setImageResource(mFocusResId);
        mCurrent = current;
    }
}
