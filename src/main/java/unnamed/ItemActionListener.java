/*
 * Callback for list items: one method gets an action and the acted-on view, the other an action
 * and item position.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {
    void onItemAction(int action, View v);
    void onItemChanged(int action, int position);
}
