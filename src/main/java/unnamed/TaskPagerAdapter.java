/*
 * Supplies a fixed three-page fragment pager in which every page is created from the same
 * Resource. getItem, getCount and getPageTitle all use positions 0 to 2, each page with a fixed
 * title.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prilemex.task.bean.Resource;

public class TaskPagerAdapter extends FragmentPagerAdapter {
    public Resource resource;
    public TaskPagerAdapter(FragmentManager fm, Resource resource) {
        super(fm);
        this.resource = resource;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0)
            return ResourceDetailFragment3.newInstance(resource);
        else if(position == 1)
            return MemberStudyStatisticsFragment.newInstance(resource,0);
        else if(position==2)
            return TaskAnswerFragment.newInstance(resource);
        // Positions outside 0 to 2 give null, and getCount keeps the pager within those three.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "文档详情";
            case 1:
                return "学习成员";
            case 2:
                return "文档问答";
        }
        // Unknown positions get an empty title.
        return "";
    }
}
