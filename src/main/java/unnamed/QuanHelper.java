package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Opens what a scanned exchange code names: an order ("1:orderId") or a voucher of the given order
 * type ("2:id"), both shown by the wealth order detail page.
 */
public class QuanHelper {

    /** Opens the order detail of the order whose id the code holds. */
    public static void openOrderReference(Activity activity, String orderId) {
        long id;
        try {
            id = Long.parseLong(orderId.trim());
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "此二维码/条形码无效", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityNavigator2.openWealthOrderDetail(activity, 0, id, 0);
    }

    /** Opens the voucher (an order of the given type) with the given id. */
    public static void openQuan(Activity activity, int type, long id) {
        ActivityNavigator2.openWealthOrderDetail(activity, 0, id, type);
    }
}
