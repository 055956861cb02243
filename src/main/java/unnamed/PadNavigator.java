package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.prilemex.user.activity.PadUserInfoActivity;

/**
 * Screens that the pad build opens in place of the phone ones.
 */
public class PadNavigator {

    /**
     * The pad "me" page; request code 1102 as for the phone's UserMineEntryActivity.
     */
    public static void openUserMine(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PadUserInfoActivity.class), 1102);
    }
}
