package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilemex.task.bean.GetTaskSessionListBean;

/**
 * The two tabs of a task session: its description and its resources.
 */
public class SessionPagerAdapter extends FragmentPagerAdapter {
    public GetTaskSessionListBean session;

    public SessionPagerAdapter(FragmentManager fm, GetTaskSessionListBean session) {
        super(fm);
        this.session = session;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            TaskDescriptionFragment fragment = new TaskDescriptionFragment();
            fragment.setTaskBean(session);
            return fragment;
        }
        TaskSessionResourceFragment fragment = new TaskSessionResourceFragment();
        fragment.setTaskBean(session);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "任务描述" : "任务资源";
    }
}
