/*
 * A LinearLayout that records the system window insets it is given, so callers can read them
 * through getInsets once the window has applied them.
 */
package com.base.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FullScreenLinearLayout extends LinearLayout {

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // Slots 0 to 2 hold the left, top and right insets; slot 3 is not written here.
        this.insets[0] = insets.left;
        this.insets[1] = insets.top;
        this.insets[2] = insets.right;
        return super.fitSystemWindows(insets);
    }

    public FullScreenLinearLayout(Context context) {
        super(context);
    }

    public FullScreenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int[] insets = new int[4];

    public final int[] getInsets() {
        return insets;
    }
}
