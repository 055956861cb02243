/*
 * Hosts OperationManageFragment as the only content, with an up arrow and a fixed toolbar title.
 */
package com.prilemex.applibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.OperationManageFragment;

/**
 * 运营管理
 */
public class OperationManageActivity extends BaseFragmentActivity {
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
		return "运营管理";
	}

	@Override
	public List<Class> initFragment() {
		// The base class builds the screen from these fragment classes; the list holds one entry.
		ArrayList<Class> list = new ArrayList<>();
		list.add(OperationManageFragment.class);
		return list;
	}

	@Override
	public void initData() {

	}

	@Override
	public void dealloc() {

	}
}
