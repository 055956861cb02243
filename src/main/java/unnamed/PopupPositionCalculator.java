/*
 * Computes on-screen x,y for a popup under a list item's anchor view, and moves it up or left when
 * it would pass the screen edge.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class PopupPositionCalculator {

    /**
     * 计算列表项中点击的popwindow的位置
     */
    public static int[] calculatePopupPosition(Context context, View anchorView, View contentView) {
        int[] xy = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorHeight = anchorView.getHeight();
        int anchorWidth = anchorView.getWidth();
        int screenHeight = ScreenUtil.getScreenHeight(context);
        int screenWidth = ScreenUtil.getScreenWidth(context);

        // Each 0 argument is an UNSPECIFIED measure spec, so the popup's measured size is its
        // natural content size before it is shown.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        // Example: with a screen height of 1920, an anchor top of 1700 and an anchor height of
        // 100, only 120 px remain, so a 300 px tall popup sets this flag.
        boolean needOffsetVertical = screenHeight - location[1] - anchorHeight < popupHeight;
        boolean needOffsetHorizontal = screenWidth - location[0] - anchorWidth < popupWidth;
        xy[0] = location[0];
        xy[1] = location[1] + anchorHeight;
        if (needOffsetVertical || needOffsetHorizontal) {
            if (needOffsetVertical) {
                // The popup's bottom is set 2 dp above the screen height plus the status bar
                // height.
                xy[1] = screenHeight + StatusBarHeightUtil.getStatusBarHeight(context) - popupHeight - DensityUtil.dp2px(context, 2f);
            }
            if (needOffsetHorizontal) {
                xy[0] = screenWidth - popupWidth - DensityUtil.dp2px(context, 10f);
            }
        }
        return xy;
    }
}
