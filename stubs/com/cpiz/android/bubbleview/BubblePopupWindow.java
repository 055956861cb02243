/*
 * Stand-in for BubblePopupWindow of the BubbleView library (com.cpiz.android.bubbleview), which is not served.
 * Own code written from this app's callers, which use the library's shrunk method names: i(boolean) closes the
 * popup on a touch inside it, j(boolean) on a touch outside it.
 */
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup holding a bubble whose arrow points at the view it is shown next to. */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleStyle mBubbleView;
    private boolean mCancelOnTouch;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCancelOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /** Close the popup on a touch inside it. */
    public void i(boolean cancelOnTouch) {
        mCancelOnTouch = cancelOnTouch;
    }

    /** Close the popup on a touch outside it. */
    public void j(boolean cancelOnTouchOutside) {
        setOutsideTouchable(cancelOnTouchOutside);
    }

    /** Shows the bubble beside {@code anchor} (below it for Up, above for Down), its arrow at the anchor's centre. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        View content = getContentView();
        mBubbleView.setArrowDirection(direction);
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        int left = Math.max(0, Math.min(anchorCenter - width / 2, screenWidth - width));
        mBubbleView.setArrowPosition(anchorCenter - left);
        int xoff = left - location[0];
        if (direction == BubbleStyle.ArrowDirection.Down) {
            showAsDropDown(anchor, xoff, -anchor.getHeight() - height);
        } else {
            showAsDropDown(anchor, xoff, 0);
        }
    }
}
