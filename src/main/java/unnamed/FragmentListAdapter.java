/*
 * Pages through a list of fragments supplied by the caller and returns each one by its index.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public FragmentListAdapter(FragmentManager dm, List<Fragment> fragments) {
        super(dm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
