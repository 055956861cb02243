package com.base.library.greendroid.viewpageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of page titles bound to a view pager (the sliding tab row under this name).
 */
public class TabPageIndicator extends SlidingTabLayout {

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
