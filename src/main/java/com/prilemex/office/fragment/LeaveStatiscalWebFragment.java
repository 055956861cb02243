/*
 * Web page fragment whose URL comes from the hosting LeaveNewMainActivity; intercepted scheme
 * links are left unhandled.
 */
package com.prilemex.office.fragment;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.activity.LeaveNewMainActivity;

import unnamed.LogUtil;
import unnamed.WebFragmentBase;

public class LeaveStatiscalWebFragment extends WebFragmentBase {

    @Override
    public String getWebUrl() {
        LogUtil.info("jordan", "请假统计url " + ((LeaveNewMainActivity) getActivity()).getUrl());
        // The cast assumes the host is a LeaveNewMainActivity; any other host throws
        // ClassCastException.
        return ((LeaveNewMainActivity) getActivity()).getUrl();
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean info) throws Exception {

    }
}
