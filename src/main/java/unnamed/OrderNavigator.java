/*
 * Opens the order screen chosen by a scheme bean, passing the bean along, and waits for a result
 * under request code 21011.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.orderlibrary.activity.OrderCreateActivity;
import com.prilemex.orderlibrary.activity.OrderMainActivity;

public class OrderNavigator {

    public static void launchOrderPage(Activity myActivity, SchemeParamsBean schemeParamsBean) {
        Intent intent = null;
        // Page type 1 opens the create page; any other value opens the main order page.
        if (schemeParamsBean.getPage_type() == 1) {
            intent = new Intent(myActivity, OrderCreateActivity.class);
        } else {
            intent = new Intent(myActivity, OrderMainActivity.class);
        }
        intent.putExtra("schema_info", schemeParamsBean);
        myActivity.startActivityForResult(intent, 21011);
    }


}
