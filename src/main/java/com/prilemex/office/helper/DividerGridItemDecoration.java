package com.prilemex.office.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines for a table laid out columnNum cells a row: a line below every cell and one to the
 * right of every cell but the last of its row. Drawn with the theme's listDivider, or a light grey
 * line when the theme has none.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {android.R.attr.listDivider};
    private final int columnNum;
    private final Drawable divider;
    private final Paint paint = new Paint();
    private final int dividerSize = 1;

    public DividerGridItemDecoration(Context context, int columnNum) {
        this.columnNum = Math.max(1, columnNum);
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    private boolean isLastColumn(int position) {
        return (position + 1) % columnNum == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, isLastColumn(position) ? 0 : dividerSize, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            int right = child.getRight() + params.rightMargin;
            drawLine(c, child.getLeft() - params.leftMargin, bottom, right + dividerSize, bottom + dividerSize);
            if (!isLastColumn(parent.getChildAdapterPosition(child))) {
                drawLine(c, right, child.getTop() - params.topMargin, right + dividerSize, bottom);
            }
        }
    }

    private void drawLine(Canvas c, int left, int top, int right, int bottom) {
        if (divider != null) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
