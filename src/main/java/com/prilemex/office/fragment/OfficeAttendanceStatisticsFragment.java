/*
 * Loads an attendance statistics web page from the SchemeParamsBean argument, and can show an
 * explanation page in its place. showStatisticalDescription loads url_exp and sets
 * isShowStatisticalDesc. While that flag is set, onBackPressed loads url and reports that it
 * handled the back press. Links from the page go to OfficeAttendanceUtil.dealSchema.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import unnamed.LogUtil;
import unnamed.BaseWebFragment;

public class OfficeAttendanceStatisticsFragment extends BaseWebFragment {

	private SchemeParamsBean mSchemeParamsBean;
	private int viewType = 0;
	private boolean isShowStatisticalDesc = false;
	public static boolean NEED_RELOAD;
	
	@Override
	public void initView(View view) {
		
	}
	
	@Override
	public void initData() {
		mSchemeParamsBean = (SchemeParamsBean) getArguments().getParcelable("SchemeParamsBean");
		String stUrl = mSchemeParamsBean.getStatistic_url();
		
		// Only a null statistic_url falls back to url; an empty string is loaded as it is.
		loadWebViewUrl(getActivity(), stUrl == null ? mSchemeParamsBean.getUrl() :  stUrl);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Returns true after leaving the explanation page. Note that it loads url, not statistic_url.
	 * Returns false when no explanation page is showing, so the caller can handle back.
	 */
	public boolean onBackPressed() {
		if(isShowStatisticalDesc) {
			isShowStatisticalDesc = false;
			loadWebViewUrl(getActivity(), mSchemeParamsBean.getUrl());
			return true;
		}else {
			return false;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.office_fragment_attendance_statistics;
	}

	@Override
	public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
		// Both outcomes are only logged, under different tags, depending on whether dealSchema
		// reports the link as handled.
		if(OfficeAttendanceUtil.dealSchema(getActivity(), bean)) {
			LogUtil.debug("lcr", "bean = " + bean.toString());
		}else {
			LogUtil.debug("kim", "bean = " + bean.toString());
		}
	}
	
	@Override
	public int findViewByIdForWebView() {
		return R.id.webview_web;
	}

	@Override
	public boolean enableInitWebView() {
		return true;
	}

	@Override
	public int findViewByIdForLoadingView() {
		return R.id.activity_web_loadingview;
	}

	public void showStatisticalDescription() {
		// The flag stops repeated calls from reloading the explanation page.
		if(isShowStatisticalDesc) {
			return;
		}else {
			isShowStatisticalDesc = true;
			loadWebViewUrl(getActivity(), mSchemeParamsBean.getUrl_exp());
		}
	}
}
