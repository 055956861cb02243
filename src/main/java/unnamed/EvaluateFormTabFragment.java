/*
 * Builds the evaluation screen's tabs as pairs of a title and a fragment class name. The user type
 * and admin flag come from the arguments when present, and otherwise the user type comes from the
 * session. Child ids are passed on to the fragment from getFragment when it implements
 * ChildIdListener.
 */
package unnamed;

import android.os.BaseBundle;

import com.prilemex.teach.activity.TeachEvaluateFormMainActivity;

import java.util.ArrayList;

public class EvaluateFormTabFragment extends BaseTabFragment implements TeachEvaluateFormMainActivity.ChildIdListener {

    @Override
    public void initData() {

    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        int userType = UserSession.getInstance().getUserType();
        int adminEnable = 0;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Each key is checked first, so a missing key keeps the session's user type or an
            // admin flag of 0.
            if (bundle.containsKey("user_type")) {
                userType = bundle.getInt("user_type", UserSession.getInstance().getUserType());
            }
            if (bundle.containsKey("is_admin")) {
                adminEnable = bundle.getInt("is_admin", 0);
            }
        }

        ArrayList<String[]> titles = new ArrayList<>();
        // Type 3 gets two tabs and type 2 gets one; any other type gets a class tab, plus a second
        // ClassEvaluateFragment tab when adminEnable is nonzero. Example: user_type 1 with
        // is_admin 1 gives two tabs.
        if (userType == 3) {
            titles.add(new String[]{"评价单", TeachEvaluateFormFragment.class.getName()});
            titles.add(new String[]{"待我评价", PendingEvaluateFragment.class.getName()});
        } else if (userType == 2) {
            titles.add(new String[]{"评价单", TeachEvaluateFormFragment.class.getName()});
        } else {
            titles.add(new String[]{"我的班级评价单", ClassEvaluateFragment.class.getName()});
            if (adminEnable != 0) {
                titles.add(new String[]{"全部评价单", ClassEvaluateFragment.class.getName()});
            }
        }
        return titles;
    }

    @Override
    public void onChildId(int childId) {
        // If the current fragment doesn't implement the listener, the id is dropped.
        if (getFragment() instanceof TeachEvaluateFormMainActivity.ChildIdListener) {
            ((TeachEvaluateFormMainActivity.ChildIdListener) getFragment()).onChildId(childId);
        }
    }
}
