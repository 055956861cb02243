package unnamed;

import android.view.View;

/**
 * Implemented by targets that can host an emptyView
 */
public interface EmptyViewTarget {
    /**
     * Set the view to be shown when the collection is empty.
     */
    void setEmptyViewInternal(View emptyView);
}
