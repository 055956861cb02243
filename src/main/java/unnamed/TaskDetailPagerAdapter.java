package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prilemex.course.bean.TaskInfo;

/**
 * The two tabs of a task sheet: its description and its resources. courseType is the screen's
 * kind of task sheet (0 mine, 1 shared, 2 in a group). Set anew on each reload of the sheet, it makes its pages
 * anew, none of the last adapter's kept.
 */
public class TaskDetailPagerAdapter extends FragmentStatePagerAdapter {
    public TaskInfo taskInfo;
    public int courseType;

    public TaskDetailPagerAdapter(FragmentManager fm, TaskInfo taskInfo, int courseType) {
        super(fm);
        this.taskInfo = taskInfo;
        this.courseType = courseType;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return TaskDetailFragment.newInstance(taskInfo);
        }
        return TaskResourceListFragment.newInstance(taskInfo);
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
