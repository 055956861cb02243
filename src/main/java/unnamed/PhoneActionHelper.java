/*
 * Starts a phone call or an SMS compose screen after PermissionUtils answers request code 5, and
 * shows a toast when the number is rejected or permission is refused. Both methods build their
 * intent only inside onSuccess, so nothing starts without a granted permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneActionHelper {
    public static void callPhone(Activity activity, String phone) {
        // Empty or invalid numbers stop here with a toast, before any permission request is made.
        if (TextUtils.isEmpty(phone) || !PhoneNumberValidator.isValid(phone)) {
            LogUtil.showToast(activity, "手机号异常");
            return;
        }

        PermissionUtils.requestPermission(activity, 5, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(String permission) {
                LogUtil.showToast(activity, permission);
            }
        });
    }

    /**
     * The number is used as given, without the validation that callPhone applies.
     */
    public static void sendSmsWithBody(Activity activity, String phone, String msg) {
        PermissionUtils.requestPermission(activity, 5, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Uri uri = Uri.parse("smsto:"+ phone);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                // The body is passed as a String, and a null msg becomes the text "null".
                it.putExtra("sms_body", ""+msg);
                activity.startActivity(it);
            }

            @Override
            public void onFailure(String permission) {
                ToastUtil.show(activity, "短信权限授权后才能启动该功能");
            }
        });
    }
}
