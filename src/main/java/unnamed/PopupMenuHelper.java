/*
 * Wraps an AppCompat MenuBuilder and MenuPopupHelper to show a popup menu anchored to a view.
 * Callers fill the menu through getMenu, set listeners, then call show. Item selections from the
 * menu builder are forwarded to menuItemListener, and dismissals of the popup are forwarded to
 * dismissListener. Both listeners are read when the event fires, so they can be set or replaced
 * after construction.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public class PopupMenuHelper {
    @NonNull
    public final Context context;
    @NonNull
    public final View anchor;
    @NonNull
    public final MenuBuilder menu;
    @NonNull
    public final MenuPopupHelper popup;
    public MenuItemClickListener menuItemListener;
    /**
     * Assigned directly, as the class has no setter for it.
     */
    public DismissListener dismissListener;

    public PopupMenuHelper(@NonNull Context context, @NonNull View anchor) {
        this(context, anchor, 0);
    }

    public PopupMenuHelper(@NonNull Context context, @NonNull View anchor, int gravity) {
        // Uses the theme's popupMenuStyle attribute with no explicit style resource (0).
        this(context, anchor, gravity, R.attr.popupMenuStyle, 0);
    }

    public PopupMenuHelper(@NonNull Context context,
                           @NonNull View anchor,
                           int gravity,
                           @AttrRes int popupStyleAttr,
                           @StyleRes int popupStyleRes) {
        this.context = context;
        this.anchor = anchor;
        menu = new MenuBuilder(context);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                // Returning false when no listener is set reports the selection as unhandled to
                // the menu builder.
                if (menuItemListener != null)
                    return menuItemListener.onMenuItemClick(item);
                return false;
            }

        });
        // The false argument is MenuPopupHelper's overflow-only flag.
        popup = new MenuPopupHelper(context, menu, anchor, false, popupStyleAttr, popupStyleRes);
        popup.setGravity(gravity);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The wrapper itself is passed, so one DismissListener can tell several helpers
                // apart.
                if (dismissListener != null)
                    dismissListener.onDismiss2(PopupMenuHelper.this);
            }

        });

    }

    @NonNull
    public Menu getMenu() {
        return menu;
    }

    /**
     * Passing null stops forwarding; selections then return false.
     */
    public void setOnMenuItemClickListener(@Nullable MenuItemClickListener listener) {
        menuItemListener = listener;
    }

    public void show() {
        popup.show();
    }

    public interface MenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public interface DismissListener {
        void onDismiss2(PopupMenuHelper menu);
    }

}
