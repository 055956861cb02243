/*
 * Makes a RelativeLayout square by measuring its height with the same constraint as its width.
 */
package com.luck.picture.lib2.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareRelativeLayout( Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs come from the width, so a parent giving exactly 300px wide makes the height
        // exactly 300px too, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);// 设置宽高相等
    }
}
