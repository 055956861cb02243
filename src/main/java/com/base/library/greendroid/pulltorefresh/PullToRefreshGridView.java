package com.base.library.greendroid.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull to refresh {@link GridView}; the column count comes from the layout's {@code android:numColumns}.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        gridView.setId(android.R.id.list);
        if (attrs != null) {
            int columns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 0);
            if (columns > 0) {
                gridView.setNumColumns(columns);
            }
        }
        return gridView;
    }
}
