/*
 * Adds equal spacing around RecyclerView items without doubling it between neighbours.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Every item gets bottom spacing and only the item at layout position 0 gets top spacing;
        // with spacing 8, the first item has 8 above it and each gap between items is 8, not 16.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
