package com.base.library.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rating bar that only shows a rating, fractions included (3.5 fills three and a half stars); touching it
 * changes nothing.
 */
public class BaseFloatRatingBar extends BaseRatingBar {

    public BaseFloatRatingBar(Context context) {
        this(context, null);
    }

    public BaseFloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }
}
