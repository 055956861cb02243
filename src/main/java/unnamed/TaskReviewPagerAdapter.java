package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilemex.task.bean.TaskListInfoBean;

/**
 * The three pages of a homework's review screen: statistics, the review list and the honour
 * list. Each page is made once and handed out again by getItem, so the host can reach it.
 */
public class TaskReviewPagerAdapter extends FragmentPagerAdapter {

    public static final String[] TITLES = {"统计", "批改", "榜单"};

    public final Fragment[] fragments = new Fragment[TITLES.length];
    public TaskListInfoBean bean;
    public TaskFragmentListener listener;

    public TaskReviewPagerAdapter(FragmentManager fm, TaskListInfoBean bean, TaskFragmentListener listener) {
        super(fm);
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            switch (position) {
                case 0:
                    fragments[position] = TaskStatFragment.newInstance(bean, listener);
                    break;
                case 1:
                    fragments[position] = TaskReviewFragment.newInstance(bean, listener, 0);
                    break;
                default:
                    fragments[position] = TaskHonorFragment.newInstance(bean, listener);
                    break;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
