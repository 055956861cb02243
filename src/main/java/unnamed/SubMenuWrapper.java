/*
 * Exposes a SupportSubMenu as a platform SubMenu. Each header or icon setter forwards to the
 * wrapped submenu and then returns this wrapper, so chained calls stay on it. getItem passes the
 * wrapped submenu's item through the inherited wrapMenuItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.internal.view.SupportSubMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class SubMenuWrapper extends MenuItemWrapper implements SubMenu {

    public final SupportSubMenu wrappedSubMenu;

    public SubMenuWrapper(Context context, SupportSubMenu object) {
        super(context, object);
        wrappedSubMenu = object;
    }

    @Override
    public void clearHeader() {
        wrappedSubMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        wrappedSubMenu.setIcon(iconRes);
        // The wrapped call's return value is ignored in favor of this wrapper.
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        wrappedSubMenu.setIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        wrappedSubMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        wrappedSubMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        wrappedSubMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        wrappedSubMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        wrappedSubMenu.setHeaderView(view);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // The item is passed through wrapMenuItem before being returned, rather than returned
        // directly.
        return wrapMenuItem(wrappedSubMenu.getItem());
    }
}
