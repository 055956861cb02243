/*
 * Defines a two-tab fragment whose tabs, joined and created, both show TabPageFragment, nested in
 * this fragment's child manager.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class JoinedAndCreatedFragment extends BaseTabFragment {

	@Override
	public ArrayList<String[]> initTitleFragment() {
		ArrayList<String[]> mFragmentList = new ArrayList<>();
		mFragmentList.add(new String[]{"我参与的", TabPageFragment.class.getName()});
		mFragmentList.add(new String[]{"我创建的", TabPageFragment.class.getName()});
		return mFragmentList;
	}

	@Override
	public FragmentManager getSupportFragmentManager() {
		// The child manager keeps the tab pages nested inside this fragment.
		return getChildFragmentManager();
	}

	@Override
	public void initData() {
	}
}
