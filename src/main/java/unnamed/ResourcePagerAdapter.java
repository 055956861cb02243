/*
 * Pager adapter with three fixed pages for one resource: link detail, study members and link Q&A.
 * Each page fragment is built from the resource by its newInstance factory.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prilemex.task.bean.Resource;

public class ResourcePagerAdapter extends FragmentPagerAdapter {
    public  Resource resource;

    public ResourcePagerAdapter(FragmentManager fm,Resource resource) {
        super(fm);
        this.resource = resource;
    }

    @Override
    public Fragment getItem(int position) {
        if (position==0){
            return ResourceDetailFragment2.newInstance(resource);
        } else if (position==1){
            return MemberStudyStatisticsFragment.newInstance(resource,1);
        }else if(position== 2){
            return TaskAnswerFragment.newInstance(resource);
        }
        // Positions outside 0 to 2 yield null. getCount returns 3, so the pager never asks for
        // them.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0){
            return "链接详情";
        }else if (position == 1){
            return "学习成员";
        }else if(position == 2){
            return "链接问答";
        }
        // Positions without a page get an empty title instead of null.
        return "";
    }
}
