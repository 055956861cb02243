package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OverflowMenuPopup extends androidx.appcompat.view.menu.k
{

    /**
     * The forceShow flag also reaches the popup returned by i0(), not only the base class.
     */
    @Override
    public void M(boolean forceShow) {
        super.M(forceShow);
        ((androidx.appcompat.view.menu.d)i0()).M(forceShow);
    }

    public OverflowMenuPopup(Context context, MenuBuilderWithSubMenu menu, androidx.appcompat.view.menu.f attachView) {
        super(context, menu, attachView);
    }
}
