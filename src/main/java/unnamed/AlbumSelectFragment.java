/*
 * Hosts three tabbed album pages in a ViewPager driven by a SlidingTabLayout. All three pages are
 * UploadAlbumFragment instances, told apart by a fragmentType argument of 0, 1 or 2.
 * TabPagerAdapter records each page fragment's tag as the pager instantiates it, and getFragment
 * uses those tags to reach live pages. That lets the page-selected listener and onActivityResult
 * forward calls to the current page. initData hands the folder selected in LocationManager2 to
 * LocalMediaCache.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.ixmeno.attach.R;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import java.util.HashMap;
import java.util.Map;

public class AlbumSelectFragment extends BaseFragment2 {
	/**
	 * Titles by page position: position n gets fragmentType n, and the array length is the page
	 * count.
	 */
	public String[] tabTitles = { "未上传", "已上传",  "全部" };
	public ViewPager viewPager = null;
	public TabPagerAdapter pagerAdapter = null;
    public LocalMediaFolder selectedFolder;

	public AlbumSelectFragment() {
		super();
		// Retaining keeps this instance and its fields when the host activity is recreated.
		setRetainInstance(true);
	}

	@Override
	public void initData() {
        selectedFolder = LocationManager2.getInstance().getSelectedFolder();
		LocalMediaCache.getInstance(getContext()).setFolder(selectedFolder);
	}

	@Override
	public void initView(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.fragment_tab_pager);
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(viewPager);
		// Jumping to the last page and back makes the pager create the pages around both
		// positions, so instantiateItem records a tag for every page before the user switches
		// tabs.
		viewPager.setCurrentItem(2);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Calls onResume on the newly selected page so it can refresh when it is shown.
				pagerAdapter.getFragment(position).onResume();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the page currently shown, and are dropped if its fragment cannot be
		// found by tag.
		int current = viewPager.getCurrentItem();
		Fragment fragment = pagerAdapter.getFragment(current);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	public class TabPagerAdapter extends FragmentPagerAdapter {
		public FragmentManager fragmentManager;
		/**
		 * Maps page position to the tag that FragmentPagerAdapter gave that page's fragment;
		 * filled in instantiateItem.
		 */
		public Map<Integer, String> fragmentTags;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fragmentManager = fm;
			fragmentTags = new HashMap<>();
		}

		public Fragment getFragment(int position) {
			String tag = fragmentTags.get(position);
			if (tag == null) {
				return null;
			}
			return fragmentManager.findFragmentByTag(tag);
		}

		@Override
		public Fragment getItem(int position) {
			// The modulo keeps position within the three page types.
			position = position % 3;

			Fragment fragment = null;
			// Each page receives a copy of parentid, foldname and org_type from this fragment's
			// own arguments, with 0 as the default for missing numbers.
			int parentid = getArguments().getInt("parentid", 0);
			String foldname = getArguments().getString("foldname");
			long typeValue = getArguments().getLong("org_type", 0L);
			Bundle bundle = new Bundle();
			bundle.putInt("parentid", parentid);
			bundle.putString("foldname", foldname);
			bundle.putLong("org_type", typeValue);
			switch (position) {
			case 0:
				bundle.putInt("fragmentType", 0);
				fragment = Fragment.instantiate(getActivity(), UploadAlbumFragment.class.getName(), bundle);
				break;
			case 1:
				bundle.putInt("fragmentType", 1);
				fragment = Fragment.instantiate(getActivity(), UploadAlbumFragment.class.getName(), bundle);
				break;
			case 2:
				bundle.putInt("fragmentType", 2);
				fragment = Fragment.instantiate(getActivity(), UploadAlbumFragment.class.getName(), bundle);
				break;
			}

			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass either reuses the fragment already in the manager or creates one via
			// getItem; either way its tag is stored for getFragment.
			Object item = super.instantiateItem(container, position);
			if (item instanceof Fragment) {
				String tag = ((Fragment) item).getTag();
				fragmentTags.put(position, tag);
			}
			return item;
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.attach_fragment_album_select;
	}

}
