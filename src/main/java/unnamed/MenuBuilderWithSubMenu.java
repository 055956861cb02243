package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MenuBuilderWithSubMenu extends MenuBuilder {

    public MenuBuilderWithSubMenu(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {

        // The result of a(...) is cast to MenuItemImpl; any other item type throws
        // ClassCastException.
        MenuItemImpl item = (MenuItemImpl) a(group, id, categoryOrder, title);
        // The wrapper receives this menu and the new item. The item is then passed to x before the
        // wrapper is returned.
        SubMenuWrapper subMenu = new SubMenuWrapper(w(), this, item);
        item.x(subMenu);
        return subMenu;
    }
}
