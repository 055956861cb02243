package unnamed;

import android.content.Context;

import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuPopupHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OverflowMenuPopup extends MenuPopupHelper
{

    /**
     * The forceShow flag also reaches the popup: getPopup() builds it when there is none yet, and
     * the base class hands the flag to that popup.
     */
    @Override
    public void setForceShowIcon(boolean forceShow) {
        super.setForceShowIcon(forceShow);
        getPopup();
    }

    public OverflowMenuPopup(Context context, MenuBuilderWithSubMenu menu, View attachView) {
        super(context, menu, attachView);
    }
}
