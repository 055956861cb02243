/*
 * Shows AppManageTabFragment as its only content, with toolbar type 2, no up arrow, a fixed title,
 * and a custom close animation when the activity finishes.
 */
package com.prilemex.applibrary.activity;

import com.prilemex.applibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManageTabFragment;
import unnamed.BaseFragmentActivity;

public class AppManageActivity extends BaseFragmentActivity {
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public String getToolbarTitle() {
		return "应用中心";
	}

	@Override
	public int getToolbarType() {
		return 2;
	}

	@Override
	public List<Class> initFragment() {
		List<Class> clsList = new ArrayList<>();
		clsList.add(AppManageTabFragment.class);
		return clsList;
	}

	@Override
	public void initData() {

	}
	
	@Override
	public void dealloc() {
		
	}

	@Override
	public void finish() {
		super.finish();
		// The transition is set right after super.finish() so it applies to this exit; 0 gives the
		// screen underneath no enter animation.
		overridePendingTransition(R.anim.app_manager_close, 0);
	}

}
