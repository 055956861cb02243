package com.prilemex.teach.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The teaching module's round image view: the shared one under the module's own name.
 */
public class CircularImageView extends com.base.library.greendroid.shapeimageview.CircularImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
