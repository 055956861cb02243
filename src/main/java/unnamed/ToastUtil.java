/*
 * Shows short toasts with a custom layout, centred with a vertical offset of 100 pixels. There is
 * one layout for normal messages and one for errors. Any exception while building or showing the
 * toast is caught and dropped, so in that case no toast appears and nothing is reported to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.R;

public class ToastUtil {
    public static String TAG = LogUtil.buildTag(ToastUtil.class);

    public static void showToast(Context context, String msg) {
        try {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 100);
            View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
            toast.setView(view);
            TextView tv = (TextView) view.findViewById(R.id.custom_toast_text_des);
            tv.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {

        }
    }

    /**
     * show and showMessage both pass straight to showToast, so all three give the same result.
     */
    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void show(Context context, int resId) {
        // The string resource is looked up outside showToast's try block, so an unknown resId
        // throws out to the caller instead of being dropped.
        showToast(context, context.getString(resId));
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * Same steps as showToast, except that it inflates the error layout; both layouts need a text
     * view with the id custom_toast_text_des.
     */
    public static void showErrorToast(Context context, String msg) {
        try {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 100);
            View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_error_layout, null);
            toast.setView(view);
            TextView tv = (TextView) view.findViewById(R.id.custom_toast_text_des);
            tv.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {

        }
    }


}
