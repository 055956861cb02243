/*
 * Stand-in for the BubbleView library's popup (com.cpiz.android.bubbleview) under the shrunk name "c" that this
 * app's callers use; l(View, ArrowDirection) shows it pointing at a view. The library is not served.
 */
package com.cpiz.android.bubbleview;

import android.view.View;

public class c extends BubblePopupWindow {

    public c(View contentView, BubbleStyle bubbleView) {
        super(contentView, bubbleView);
    }

    public void l(View anchor, BubbleStyle.ArrowDirection direction) {
        showArrowTo(anchor, direction);
    }
}
