package unnamed;

import android.view.View;

/**
 * Told which row of a list was tapped: a view inside the row, or the row itself (its detail).
 */
public interface ItemClickListener {

    void onItemClickView(int position, View view);

    void onItemClickDetail(int position);
}
