/*
 * Lists three tab entries, each pairing a score title (all, positive or negative evaluations) with
 * the WeekEvaluateFragment class name, and supplies the child fragment manager.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 *  积分数量页
 */
public class ScoreTabsFragment extends  BaseTabFragment {
    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> mTitleFragment = new ArrayList<>();
        mTitleFragment.add(new String[]{"全部评价计分", WeekEvaluateFragment.class.getName()});
        mTitleFragment.add(new String[]{"正面评价计分", WeekEvaluateFragment.class.getName()});
        mTitleFragment.add(new String[]{"负面评价计分", WeekEvaluateFragment.class.getName()});
        return mTitleFragment;
    }


    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void initData() {

    }
}
