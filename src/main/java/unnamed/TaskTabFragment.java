/*
 * Builds the evaluation tab list from the user role and two feature flags, and picks the starting
 * page from indexes that two list fragments report through PositionCallback. initTitleFragment
 * returns each tab as a title and fragment class name pair. initData registers the callbacks that
 * store those indexes in tasksSelected and evaluateSelected, then chooses the page.
 */
package unnamed;

import android.os.BaseBundle;

import java.util.ArrayList;

public class TaskTabFragment extends BaseTabFragment {

    @Override
    public void initData() {
        viewPager.setCurrentItem(1);

        //监听评价单是否展示
        AllEvaluateListFragment.setPositionCallback(new PositionCallback() {
            @Override
            public void onIndexChanged(int index) {
                evaluateSelected = index;
            }
        });

        //监听任务单是否展示
        EvaluateSheetListFragment.notifyCount(new PositionCallback() {
            @Override
            public void onIndexChanged(int index) {
                tasksSelected = index;
            }
        });

        // tasksSelected equal to 1 takes priority and shows page 0. Otherwise evaluateSelected
        // equal to 1 shows page 1, and any other combination, such as both 0, shows page 0.
        if (tasksSelected == 1) {
            viewPager.setCurrentItem(0);
        } else if (evaluateSelected == 1) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public interface PositionCallback {
        void onIndexChanged(int index);
    }

    public int tasksSelected;
    public int evaluateSelected;

    @Override
    public ArrayList<String[]> initTitleFragment() {
        BaseBundle bundle = getArguments();
        int userRole = UserSession.getInstance().getUserType();

        // A user_type argument overrides the session role, and the session role stays the fallback
        // default.
        if (bundle != null) {
            if (bundle.containsKey("user_type")) {
                userRole = bundle.getInt("user_type", UserSession.getInstance().getUserType());
            }
            if (bundle.containsKey("is_admin")) {
                bundle.getInt("is_admin", 0);
            }
        }

        ArrayList<String[]> tabs =  new ArrayList<>();

        boolean simpleSort = NsLearnClientConfig.messageListEnabled;
        boolean addMessageSheet = RoleFlags.messageListAllowed; //是否显示消息单

        // Roles 3 and 2 get one evaluation tab plus the optional message tab. All other roles get
        // two tabs, or three with the message tab.
        if (userRole == 3 || userRole == 2) {
            tabs.add(new String[]{"全部评价单", EvaluateSheetFragment.class.getName()});
            // The message tab is added only when both flags are true.
            if (simpleSort && addMessageSheet) {
                tabs.add(new String[]{"消息列表", TeachEvaluateSheetListFragment.class.getName()});
            }
        } else {
            tabs.add(new String[]{"我的任务", EvaluateSheetListFragment.class.getName()});
            tabs.add(new String[]{"全部评价单", AllEvaluateListFragment.class.getName()});
            if (simpleSort && addMessageSheet) {
                tabs.add(new String[]{"消息列表", TeachEvaluateSheetListFragment.class.getName()});
            }
        }
        return tabs;
    }
}
