/*
 * Supplies the tab titles and page classes for a tabbed screen, picking the set by user type, and
 * forwards child selections to its pages. initTitleFragment starts from the UserSession user type
 * and lets a "user_type" argument override it; every entry pairs a title with the
 * TeachGardenListFragment class name. onChildSelected passes the chosen index to each page that
 * implements ChildSelectListener.
 */
package unnamed;

import android.os.BaseBundle;

import com.prilemex.teach.activity.TeachGardenMainActivity;

import java.util.ArrayList;

public class ClassTabFragment extends BaseTabFragment implements TeachGardenMainActivity.ChildSelectListener {

    @Override
    public void initData() {
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        int user_type = UserSession.instance().getUserType();
        BaseBundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("user_type")){
            // The session type is also the default if the key holds no int value.
            user_type = bundle.getInt("user_type", UserSession.instance().getUserType());
        }
        ArrayList<String[]> tabList = new ArrayList<>();
        // Type 1 and any unlisted type get the same four tabs; type 2 gets three and type 3 gets
        // two.
        if (user_type == 1) {
            tabList.add(new String[]{"全部活动", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"待我测评", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"我创建的", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"协同活动", TeachGardenListFragment.class.getName()});

        } else if (user_type == 2) {

            tabList.add(new String[]{"待我完成", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"已经完成", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"待我测评", TeachGardenListFragment.class.getName()});

        } else if (user_type == 3){
            tabList.add(new String[]{"孩子参与", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"待我测评", TeachGardenListFragment.class.getName()});
        } else{
            tabList.add(new String[]{"全部活动", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"待我测评", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"我创建的", TeachGardenListFragment.class.getName()});
            tabList.add(new String[]{"协同活动", TeachGardenListFragment.class.getName()});
        }
        return tabList;
    }

    @Override
    public void onChildSelected(int index) {
        // Loops over the CONTENT indices from the base class; pages that don't implement the
        // listener are skipped.
        for (int i = 0; i < CONTENT.length; i++) {
            if (fragmentAdapter.getFragment(i) instanceof TeachGardenMainActivity.ChildSelectListener) {
                ((TeachGardenMainActivity.ChildSelectListener) fragmentAdapter.getFragment(i)).onChildSelected(index);
            }
        }
    }
}
