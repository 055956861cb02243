/*
 * Hosts ListViewTestFragment as the only content of the base fragment activity, with an up arrow
 * and a fixed toolbar title.
 */
package com.prilemex.applibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ListViewTestFragment;

public class AppCommonTestActivity extends BaseFragmentActivity {
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
		return "测试页面";
	}

	@Override
	public List<Class> initFragment() {
		// The base class takes fragment classes, not instances, and this list has exactly one
		// entry.
		List<Class> clsList = new ArrayList<>();
		clsList.add(ListViewTestFragment.class);
		return clsList;
	}

	@Override
	public void initData() {

	}
	
	@Override
	public void dealloc() {
		
	}

}
