/*
 * Builds the tab definitions for BaseTabFragment: three tabs titled All, To be completed and
 * Completed. Each entry pairs a title with the WealthOrderListFragment class name, so all three
 * tabs use the same fragment class.
 */
package unnamed;

import java.util.ArrayList;

public class TaskTabActivity extends BaseTabFragment {
    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> titles = new ArrayList<String[]>();
        titles.add(new String[]{"全部", WealthOrderListFragment.class.getName()});
        titles.add(new String[]{"待完成", WealthOrderListFragment.class.getName()});
        titles.add(new String[]{"已完成", WealthOrderListFragment.class.getName()});
        return titles;
    }

    @Override
    public void initData() {

    }
}
