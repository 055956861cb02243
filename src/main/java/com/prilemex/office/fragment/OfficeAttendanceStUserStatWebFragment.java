/*
 * Shows a web page whose address comes from the SchemeParamsBean in the host activity's intent,
 * and can switch between two versions of the page. getWebUrl stores the bean and sets curType to
 * 0. Each call to switchStatData then switches between title/url and title2/url2, and updateTitle
 * passes the new title to the host activity.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.impl.OfficeAttendanceStUserStatImpl;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import unnamed.WebFragmentBase;

public class OfficeAttendanceStUserStatWebFragment extends WebFragmentBase implements
			OfficeAttendanceStUserStatImpl 
{
	/**
	 * 0：显示 title/url；1：显示 title2/url2
	 */
	private int curType = 0;	
	
	/**
	 * Set only in getWebUrl; until then switchStatData returns at once.
	 */
	private SchemeParamsBean paramsBean;
	
	@Override
	public String getWebUrl() {
		// Read from the activity's intent, not the fragment arguments, so the activity must carry
		// a "SchemeParamsBean" extra.
		paramsBean = (SchemeParamsBean) getActivity().getIntent().getParcelableExtra("SchemeParamsBean");
		String curUrl = paramsBean.getUrl();
		curType = 0;
		if(!TextUtils.isEmpty(curUrl)) {
			return curUrl;
		}else {
			return "";
		}
	}

	@Override
	public void switchStatData() {
		if(paramsBean == null) return;
		
		// curType changes even when the target title or URL is empty; in that case the title or
		// page stays as it was. From 0, it becomes 1 and url2 is loaded.
		if(curType == 0) {
			curType = 1;
			if(!TextUtils.isEmpty(paramsBean.getTitle2())) {
				updateTitle(paramsBean.getTitle2());
			}
			if(!TextUtils.isEmpty(paramsBean.getUrl2())) {
				mWebView.loadUrl(paramsBean.getUrl2());
			}
		}else {
			curType = 0;
			if(!TextUtils.isEmpty(paramsBean.getTitle())) {
				updateTitle(paramsBean.getTitle());
			}
			if(!TextUtils.isEmpty(paramsBean.getUrl())) {
				mWebView.loadUrl(paramsBean.getUrl());
			}
		}
	}

	@Override
	public void updateTitle(String title) {
		// Nothing happens when the host activity does not implement
		// OfficeAttendanceStUserStatImpl.
		if(getActivity() instanceof OfficeAttendanceStUserStatImpl) {
			((OfficeAttendanceStUserStatImpl)getActivity()).updateTitle(title);
		}
	}

	@Override
	public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
		OfficeAttendanceUtil.dealSchema(getContext(), bean);
	}
}
