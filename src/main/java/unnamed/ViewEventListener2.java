/*
 * Callbacks for when a view is updated, attached or detached.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener2 {

    void onViewUpdated(View view);

    void onViewAttached(View view);

    void onViewDetached(View view);
}
