package unnamed;

import android.app.Activity;

/**
 * Opens what a scanned code of the phone home names, by the scanner's code types: a user code
 * ("yuschool_uid:uid", type 1) opens that user's card, a class code ("yuschool_class_id:id",
 * type 2) the group of that type and id, as the scan routing of SchemeDispatcher does.
 */
public class QuanHelper {

    /** The card of the user whose code was scanned. */
    public static void openOrderReference(Activity activity, String uid) {
        ChatNavigator.openScannedUser(activity, uid.trim());
    }

    /** The group of the given type whose code was scanned. */
    public static void openQuan(Activity activity, int type, long id) {
        ChatNavigator.openScannedGroup(activity, type, id);
    }
}
