package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line between the rows of a list. Orientation 0: rows are stacked (lines across); any other
 * value: items side by side (lines down).
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL_LIST = 0;

    public final int orientation;
    public final int dividerSize;
    public final Paint paint = new Paint();

    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.dividerSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (orientation == VERTICAL_LIST) {
            outRect.top = dividerSize;
        } else {
            outRect.left = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            if (orientation == VERTICAL_LIST) {
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - dividerSize, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            } else {
                int right = child.getLeft();
                c.drawRect(right - dividerSize, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
