/*
 * A menu for a bottom navigation bar that rejects submenus, allows at most five items and makes
 * each added item exclusively checkable, so only one can be checked at a time.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BottomNavMenu extends MenuBuilder {

    public BottomNavMenu(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }

    @Override
    public MenuItem addInternal(int group, int id, int order, CharSequence title) {
        // With five items present, a sixth gives size() + 1 = 6 and throws before anything is
        // added.
        if (size() + 1 > 5) {
            throw new IllegalArgumentException("Maximum number of items supported by "
                    + "BottomNavigationView is 5. "
                    + "Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }
        // Dispatch is paused so listeners see one change, not two.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group, id, order, title);
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }
}
