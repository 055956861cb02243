package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilemex.course.bean.Resource;

/**
 * The three tabs of a course text resource: the text itself, the members who studied it (the
 * text variant of the user list, type 0) and the questions on it.
 */
public class ResourcePagerAdapter3 extends FragmentPagerAdapter {
    public Resource resource;

    public ResourcePagerAdapter3(FragmentManager fm, Resource resource) {
        super(fm);
        this.resource = resource;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return TextDetailFragment.newInstance(resource);
        } else if (position == 1) {
            return MemberStudyFragment.newInstance(resource, 0);
        } else if (position == 2) {
            return ResourceQaFragment.newInstance(resource);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "文本详情";
            case 1:
                return "学习成员";
            case 2:
                return "文本问答";
        }
        return "";
    }
}
