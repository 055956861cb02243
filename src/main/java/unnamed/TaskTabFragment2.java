/*
 * Declares a tab page whose three titled tabs all host CourseListFragment, and reports that its
 * parent is a tab.
 */
package unnamed;

import java.util.ArrayList;

public class TaskTabFragment2 extends BaseTabFragment {

    @Override
    public boolean parentIsTab() {
        return true;
    }


    @Override
    public ArrayList<String[]> initTitleFragment() {
        // Each entry pairs a tab title with the name of the fragment class that tab hosts.
        ArrayList<String[]> objects = new ArrayList<>();
        objects.add(new String[]{"我创建的", CourseListFragment.class.getName()});
        objects.add(new String[]{"共享给我", CourseListFragment.class.getName()});
        objects.add(new String[]{"我学习的", CourseListFragment.class.getName()});

        return objects;
    }

    @Override
    public void initData() {

    }

}
