/*
 * Single-method callback, so a lambda can implement it.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener3 {
    void onViewEvent(String key, View view, int position, int value);
}
