/*
 * Static shortcuts that build a share popup or a range popup for an activity and show it anchored
 * to the given view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class PopupHelper {

    public static void showSharePopup(Activity at, String content, View relyView, SharePopup.Listener listener) {
        SharePopup sharePopup = new SharePopup(at, content, listener);
        sharePopup.show(relyView);
    }

    public static void showRangePopup(Activity at, int lowerBound, int upperBound, View relyView, RangePopup.Listener listener) {
        RangePopup rangePopup = new RangePopup(at, lowerBound, upperBound, listener);
        rangePopup.show(relyView);
    }
}
