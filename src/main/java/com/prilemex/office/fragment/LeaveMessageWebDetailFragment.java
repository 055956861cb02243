/*
 * Loads the web page named by the host activity's "url" intent extra and takes no action on scheme
 * links.
 */
package com.prilemex.office.fragment;

import com.base.library.bean.SchemeParamsBean;

import unnamed.WebFragmentBase;

public class LeaveMessageWebDetailFragment   extends WebFragmentBase {
    @Override
    public String getWebUrl() {
        return getActivity().getIntent().getStringExtra("url");
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {

    }
}
