package com.prilemex.task.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The task module's corner ribbon: the course module's one under this module's name.
 */
public class SlantedTextView extends com.prilemex.course.view.SlantedTextView {

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
