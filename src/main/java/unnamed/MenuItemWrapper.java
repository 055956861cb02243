package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

/**
 * A platform {@link android.view.Menu} over a support menu, which also wraps the support menu's
 * items as platform {@link MenuItem}s; each item gets one wrapper that is reused.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class MenuItemWrapper extends MenuWrapperICS {

    public final Context context;
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItems;

    public MenuItemWrapper(Context context, SupportMenu object) {
        super(context, object);
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
        if (menuItems == null) {
            menuItems = new SimpleArrayMap<>();
        }
        MenuItem wrapped = menuItems.get(supportMenuItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapperICS(context, supportMenuItem);
            menuItems.put(supportMenuItem, wrapped);
        }
        return wrapped;
    }
}
