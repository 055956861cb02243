/*
 * Shows the lesson attendance web page and hands links the page opens to
 * OfficeAttendanceUtil.dealSchema. When the activity started with REQUEST_CODE_SET_ST_ATTENDANCE
 * returns RESULT_OK, the "st_status" it returns is passed into the page by running a JavaScript
 * call in mWebView.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import unnamed.LogUtil;
import unnamed.ApiConfig;
import unnamed.WebFragmentBase;

/**
 * Lesson attendance web page. The URL comes from the SchemeParamsBean argument, with
 * ApiConfig.baseUrl used when the bundle or the bean is absent.
 */
public class OfficeAttendanceStStatClassFragment extends WebFragmentBase{

	private final String LOGTAG = "OfficeAttendanceStStatClassFragment"; 
	
	@Override
	public String getWebUrl() {
		Bundle bundle = getArguments();
		if(bundle != null) {
			SchemeParamsBean mParams = (SchemeParamsBean) bundle.getParcelable("SchemeParamsBean");
			if(mParams != null) {
				return mParams.getLesson_attendance_url();
			}else {
				return ApiConfig.baseUrl;
			}
		}else {
			return ApiConfig.baseUrl;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results with other request codes, or results that were not RESULT_OK, are only passed to
		// the superclass.
		if(requestCode == OfficeContants.REQUEST_CODE_SET_ST_ATTENDANCE && resultCode == Activity.RESULT_OK) {
			String oldStatus = data.getStringExtra("st_status");
			// The status is placed between single quotes. For "1" the URL is
			// javascript:app_call.student_attendance.change_student_status('1'), and a missing
			// extra concatenates as the text null.
			String resultUrl = "javascript:app_call.student_attendance.change_student_status('" + oldStatus + "')";
			LogUtil.debug(LOGTAG, "resultUrl = " + resultUrl);
			mWebView.loadUrl(resultUrl);
		}
	}
	
	@Override
	public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
		OfficeAttendanceUtil.dealSchema(getActivity(), bean);
	}
	
}
