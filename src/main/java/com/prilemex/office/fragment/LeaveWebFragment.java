/*
 * Shows a leave-request web page inside the shared web fragment base, loading the URL carried in
 * the "schema_info" argument. A link request of type 0 opens LeaveDetailActivity for result. The
 * page reloads when that screen returns RESULT_OK, or on the next resume after the static
 * NEED_RELOAD flag has been set.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveDetailActivity;

import unnamed.BaseWebFragment;
import unnamed.LogUtil;

public class LeaveWebFragment extends BaseWebFragment {
	
	/**
	 * Public and static so other classes can ask for a reload; onResume clears it before
	 * reloading, so one set causes one reload.
	 */
	public static boolean	NEED_RELOAD	= false;
	
	public LeaveWebFragment()
	{}
	
	@Override
	public void initView(View rootView)
	{
		
	}
	
	@Override
	public void initData()
	{
		Bundle bundle = getArguments();
		SchemeParamsBean bean = bundle.getParcelable("schema_info");
		String url = bean.getUrl();
		loadWebViewUrl(getActivity(), url);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(NEED_RELOAD)
		{
			NEED_RELOAD = false;
			reloadWebView();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any request code is accepted here; the only request started in this class uses code 0.
		if(resultCode == Activity.RESULT_OK)
		{
			reloadWebView();
		}
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_leave_web;
	};
	
	@Override
	public boolean enableInitWebView()
	{
		return true;
	}
	
	@Override
	public int findViewByIdForLoadingView()
	{
		return R.id.activity_web_loadingview;
	}
	
	@Override
	public int findViewByIdForWebView()
	{
		return R.id.webview_web;
	}
	
	@Override
	public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception
	{
		LogUtil.debug("dbg", "bean = " + bean.toString());
		int type = bean.getType();
		// 进入详情 请假
		if(type == 0)
		{
			onDetailIntent(bean);
		}
	}
	
	private void onDetailIntent(SchemeParamsBean bean)
	{
		Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
		intent.putExtra("leave_id", bean.getTarget_id());
		intent.putExtra("title", "请假详情");
		intent.putExtra("schema_info", bean);
		startActivityForResult(intent, 0);
	}
}
