package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common set-up of a list that already has its layout manager and adapter.
 */
public class RecyclerUtil {

    /**
     * Rows keep their place when one changes (no change animation), and rows are spaced
     * spacingPx pixels apart; 0 puts them edge to edge.
     */
    public static void configure(RecyclerView recyclerView, int spacingPx) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setItemAnimator(null);
        if (spacingPx > 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(spacingPx));
        }
    }
}
