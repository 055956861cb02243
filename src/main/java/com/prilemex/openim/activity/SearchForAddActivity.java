/*
 * Hosts a view pager of contact-search pages under a sliding tab strip. The tab titles come from
 * the static tabTitles array, which initView replaces with the two-entry list when the app name is
 * "xinstitute". The adapter takes its page count and titles from that array through getTabTitles.
 * Each page is a ContactSearchFragment built with its position modulo 3. initData jumps to the
 * third page when the "isClassSpace" extra is 1.
 */
package com.prilemex.openim.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.greendroid.viewpageindicator.TabPageIndicator;
import com.prilemex.openim.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseLogActivity;
import unnamed.ContactSearchFragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class SearchForAddActivity extends BaseLogActivity implements ViewPager.OnPageChangeListener {

	// viewpager对象
	ViewPager pager = null;
	// tabIndicator
	TabPageIndicator tabIndicator = null;
	// viewpager适配器
	TabPagerAdapter pagerAdapter = null;
	
	int classSpaceMode = 0;

	/**
	 * Because this array is static, once initView swaps it for the two-entry list, later instances
	 * in the same process see the two-entry list too.
	 */
	private static String tabTitles[] = {"找人", "找群", "找班"};
	private static String xinstituteTabTitles[] = {"找人", "找群"};

	@Override
	public int getLayoutResId() {
		return R.layout.activity_search_for_add;
	}

	@Override
	public String getToolbarTitle() {
		return "添加";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void dealloc() {
		
	}

	@Override
	public void initData() {
		String appName = BaseApplication.getAppName();
		
    	if(appName.equals("xinstitute")){
    		classSpaceMode = 1;
    	}
		
		// The intent extra overwrites the value set from the app name above, so only the extra
		// decides classSpaceMode; the default is 0.
		classSpaceMode = getIntent().getIntExtra("isClassSpace", 0);
		
		if(classSpaceMode == 1){
			// Index 2 is the third tab, which is 找班 in the three-title list.
			pager.setCurrentItem(2);
		}
	}

	@Override
	public void initView() {
		// 实例化viewpager
		pager = findViewById(R.id.fragment_tab_pager);

		String appName = BaseApplication.getAppName();
		
    	if(appName.equals("xinstitute")){
    		tabTitles = xinstituteTabTitles;
    	}

		pagerAdapter  = new TabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		SlidingTabLayout mTabs = findViewById(R.id.sliding_tabs);
		mTabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		mTabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
		mTabs.setDistributeEvenly(true);
		mTabs.setViewPager(pager);
	}


	@Override
	public void onClick(View v) {

	}
	
	public static String[] getTabTitles() {
		return tabTitles;
	}
	
	public class TabPagerAdapter extends FragmentPagerAdapter {
    	
		private FragmentManager fragmentManager;
		/**
		 * Maps each page position to the fragment tag recorded in instantiateItem.
		 */
		private Map<Integer, String> fragmentTags;
		
		public TabPagerAdapter(FragmentManager mFragmentManager){
			super(mFragmentManager);
			this.fragmentManager = mFragmentManager;
			this.fragmentTags = new HashMap<Integer, String>();
		}
		
		public Fragment getItem(int position){
			
			// Position modulo 3 gives a mode from 0 to 2; with page counts of 2 or 3 this is
			// simply the position itself.
			int mPosition = position%3;
			ContactSearchFragment contactSearchFragment = new ContactSearchFragment(mPosition);
			
			return contactSearchFragment;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
	        // FragmentPagerAdapter may return an existing fragment found by its tag instead of
	        // calling getItem, so the tag is recorded on every instantiation.
	        Object item =  super.instantiateItem(container, position);
	        if(item instanceof Fragment){
	        	String tag = ((Fragment)item).getTag();
	        	fragmentTags.put(position, tag);
	        }
	        return item;
	    }

		@Override
		public int getCount() {
			// The page count follows the current titles array: 3 normally, 2 after the xinstitute
			// swap.
			return getTabTitles().length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getTabTitles()[position % getTabTitles().length].toUpperCase();
		}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
}
