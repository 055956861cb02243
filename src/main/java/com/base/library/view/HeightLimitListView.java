/*
 * A ListView whose measured height is capped at listViewHeight pixels when that value is zero or
 * more. A negative value passes the parent's height spec through unchanged.
 */
package com.base.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HeightLimitListView extends ListView {
    /**
     * Starts at 0, which passes the check in onMeasure.
     */
    public int listViewHeight;

    public HeightLimitListView(Context context) {
        super(context);
    }

    public HeightLimitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightLimitListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        if (listViewHeight > -1) {
            // AT_MOST lets the list be shorter than the cap. For example, a cap of 300 with rows
            // totalling 200 gives a height of 200.
            expandSpec = MeasureSpec.makeMeasureSpec(listViewHeight,
                    MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }
}
