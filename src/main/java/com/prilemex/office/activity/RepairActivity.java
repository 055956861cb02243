/*
 * Web-based repair activity whose lifecycle hooks are empty. It uses the repair main layout, turns
 * off web view initialisation and initial scale, returns 0 for the web view and loading view ids,
 * and does nothing in shouldOverrideUrl.
 */
package com.prilemex.office.activity;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;

import unnamed.BaseWebActivity;

public class RepairActivity extends BaseWebActivity
{
	@Override
	public void initData() 
	{
		
	}

	@Override
	public void initView() 
	{
		
	}

	@Override
	public void dealloc() 
	{

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled()
	{
		return false;
	}

	@Override
	public boolean isInitialScaleEnabled() 
	{
		return false;
	}

	@Override
	public boolean enableInitWebView() 
	{
		return false;
	}

	@Override
	public String getToolbarTitle() 
	{
		return null;
	}

	@Override
	public int getLayoutResId() 
	{
		return R.layout.activity_repair_main;
	}

	@Override
	public int findViewByIdForWebView() 
	{
		return 0;
	}

	@Override
	public int findViewByIdForLoadingView() 
	{
		return 0;
	}

	@Override
	public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception 
	{
		
	}

}
