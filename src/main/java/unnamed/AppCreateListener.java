package unnamed;

import android.view.View;

/**
 * Taps on the rows of a workflow form: a row's view, a row's detail, or a view of the grid
 * inside a row (row position and position in the grid).
 */
public interface AppCreateListener extends ItemClickListener {

    void onItemClickSubView(int position, int subPosition, View view);
}
