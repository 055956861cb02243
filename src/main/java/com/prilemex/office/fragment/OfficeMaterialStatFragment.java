/*
 * Shows a web page whose URL is stat_manage_url from the SchemeParamsBean passed under
 * "scheme_params", and reloads it on every resume.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;

import unnamed.WebFragmentBase;

public class OfficeMaterialStatFragment extends WebFragmentBase  {
	// 配置信息
	private SchemeParamsBean paramsBean;

	// 解析参数
	private void initParam() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			paramsBean = bundle.getParcelable("scheme_params");
		}
		if (paramsBean == null) {
			paramsBean = new SchemeParamsBean();
		}
	}


	@Override
	public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

	}

	@Override
	public String getWebUrl() {
		// The arguments are parsed again on each call; when no URL is set, an empty string is
		// returned.
		initParam();
		if (paramsBean != null && !TextUtils.isEmpty(paramsBean.getStat_manage_url())) {
			return paramsBean.getStat_manage_url();
		}
		return "";
	}


	@Override
	public void onResume() {
		super.onResume();
		if (mWebView != null) {
			mWebView.reload();
		}
	}

}
