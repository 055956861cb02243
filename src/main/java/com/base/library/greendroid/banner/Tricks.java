package com.base.library.greendroid.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Views of the banner slider.
 */
public class Tricks {

    /** The slider's pager; page transformers read its scroll position to keep pages in place. */
    public static class ViewPagerEx extends ViewPager {

        public ViewPagerEx(Context context) {
            super(context);
        }

        public ViewPagerEx(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
