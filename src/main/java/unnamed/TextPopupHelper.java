package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows a text in full in a box under a view (for labels cut short on screen).
 */
public class TextPopupHelper {

    /** Shows {@code text} under {@code anchor}; {@code type} is not used. */
    public static DescriptionPopup showTextPopup(Context context, String text, View anchor, int type) {
        DescriptionPopup popup = new DescriptionPopup(context, text);
        popup.show(anchor);
        return popup;
    }
}
