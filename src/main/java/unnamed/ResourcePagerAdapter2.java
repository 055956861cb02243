/*
 * Supplies three fixed tabs for one Resource. Positions 0, 1 and 2 create LinkDetailFragment,
 * MemberStudyFragment and ResourceQaFragment, each built from the same resource, and getPageTitle
 * gives the matching tab labels.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prilemex.course.bean.Resource;

public class ResourcePagerAdapter2 extends FragmentPagerAdapter {
    public Resource resource;

    public ResourcePagerAdapter2(FragmentManager fm, Resource resource) {
        super(fm);
        this.resource = resource;
    }


    @Override
    public Fragment getItem(int pos) {
        if (pos == 0) {
            return LinkDetailFragment.newInstance(resource);
        } else if (pos == 1) {
            return MemberStudyFragment.newInstance(resource, 1);
        } else if (pos == 2) {
            return ResourceQaFragment.newInstance(resource);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the branches of getItem and getPageTitle. Their null and empty
        // fallbacks are reached only for positions at or above this count.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        if (pos == 0) {
            return "链接详情";
        } else if (pos == 1) {
            return "学习成员";
        } else if (pos == 2) {
            return "链接问答";
        }
        return "";
    }

}
