package com.base.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jude.rollviewpager.RollPagerView;

/**
 * The app's auto-turning banner pager (page dots set with setHintView).
 */
public class BaseRollPagerView extends RollPagerView {

    public BaseRollPagerView(Context context) {
        super(context);
    }

    public BaseRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
