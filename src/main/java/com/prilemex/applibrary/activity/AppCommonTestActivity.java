package com.prilemex.applibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TestFragment;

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
		List<Class> clsList = new ArrayList<>();
		clsList.add(TestFragment.class);
		return clsList;
	}

	@Override
	public void initData() {

	}
	
	@Override
	public void dealloc() {
		
	}

}
