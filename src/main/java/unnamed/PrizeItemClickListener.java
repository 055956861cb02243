package unnamed;

import android.view.View;

/**
 * Taps on a prize row: the row, its detail, or one of its sub-items.
 */
public interface PrizeItemClickListener extends SubItemClickListener {

    void onItemClickView(int position, View view);

    void onItemClickDetail(int position);

    void onItemClickSubView(int position, int subPosition, View view);
}
