package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixmeno.attach.bean.GroupInfoBean;

/**
 * Pages of a class's detail: teaching, homework and questions of the group.
 */
public class ClassPagerAdapter extends FragmentPagerAdapter {

    public static final String[] TITLES = {"教学", "作业", "问答"};

    public GroupInfoBean groupInfo;

    public ClassPagerAdapter(FragmentManager fm, GroupInfoBean groupInfo) {
        super(fm);
        this.groupInfo = groupInfo;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ClassTeachFragment.newInstance(groupInfo);
            case 1:
                return ClassHomeworkFragment.newInstance(groupInfo);
            default:
                Fragment fragment = new ClassQuestionFragment();
                Bundle args = new Bundle();
                args.putSerializable("key_group", groupInfo);
                fragment.setArguments(args);
                return fragment;
        }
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
