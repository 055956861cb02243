package unnamed;

import android.view.View;

/**
 * Told which image of a grid was tapped: a view inside the cell, or the cell itself (its detail).
 */
public interface OnImageItemClickListener extends ItemClickListener {

    void onItemClickView(int position, View view);

    void onItemClickDetail(int position);
}
