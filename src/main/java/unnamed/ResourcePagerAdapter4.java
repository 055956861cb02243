/*
 * Supplies three fragments for a pager, all built from the same Resource. The resource is set in
 * the constructor and passed to each fragment factory.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prilemex.course.bean.Resource;

public class ResourcePagerAdapter4 extends FragmentPagerAdapter {
	
	public Resource resource;
	
	
	
	public ResourcePagerAdapter4(FragmentManager fm, Resource resource) {
		super(fm);
		this.resource = resource;
	}

	@Override
	public Fragment getItem(int position) {
		if(position == 0){
			return ResourceDetailFragment4.newInstance(resource);
		}else if(position == 1){
			return MemberStudyFragment.newInstance(resource, 0);
		}else if(position == 2){
			return ResourceQaFragment.newInstance(resource);
		}
		// This is only reached for positions outside 0–2, and the pager never asks for those
		// because getCount returns 3.
		return null;
	}

	@Override
	public int getCount() {
		// This count must match the branches in getItem and getPageTitle.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
        switch (position) {
            case 0:
                // The three titles mean document details, study members and document Q&A. Any
                // other position gets an empty title.
                return "文档详情";
            case 1:
                return "学习成员";
            case 2:
                return "文档问答";
        }
        return "";
    }
}
