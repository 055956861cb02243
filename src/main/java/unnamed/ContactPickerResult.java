/*
 * Opens a contact-selection screen for a result and turns the returned extras into one listener
 * call. startContactPicker and handleContactResult share request code 3002, so the caller must
 * pass its onActivityResult arguments through to handleContactResult for a pick to be reported.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.base.library.utils.SchemeUtil;

public class ContactPickerResult extends ActivityCallbacks {
    public static void startContactPicker(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(SchemeUtil.getPkgName(), "com.prilemex.openim.activity.IMContactSelectActivity"));
        // The code 3002 must stay equal to the one checked in handleContactResult, or the result
        // is ignored there.
        activity.startActivityForResult(intent, 3002);
    }

    public static void handleContactResult(int requestCode, int resultCode, Intent result, ContactSelectListener listener) {
        if (resultCode == Activity.RESULT_OK) {
            // 选择好友返回
            if (requestCode == 3002) {
                // Defaults used when the result intent is null; the listener is still called with
                // type 0, id 0 and empty strings.
                int type = 0;
                String userAccount = "";
                long userId = 0;
                String userName = "";
                String userLogo = "";
                if (result != null) {
                    type = result.getIntExtra("type", 0);
                    // getStringExtra returns null for an absent key, so these strings can be null
                    // even with an intent present.
                    userAccount = result.getStringExtra("username");
                    try {
                        // A missing or non-numeric user_id makes parseLong throw; the exception is
                        // swallowed and userId stays 0.
                        userId = Long.parseLong(result.getStringExtra("user_id"));
                    } catch (Exception e) {
                    }
                    userName = result.getStringExtra("user_nick");
                    userLogo = result.getStringExtra("user_logo");
                }
                if (listener != null) {
                    listener.onUserSelected(type, userAccount, userId, userName, userLogo);
                }
            }
        }
    }

    public interface ContactSelectListener {
        void onUserSelected(int type, String userAccount, long userId, String userName, String userLogo);
    }
}
