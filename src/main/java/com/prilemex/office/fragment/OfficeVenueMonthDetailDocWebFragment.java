/*
 * Web fragment whose page is the "url" string extra of its hosting activity's intent; scheme links
 * are handled with no action.
 */
package com.prilemex.office.fragment;

import com.base.library.bean.SchemeParamsBean;

import unnamed.WebFragmentBase;

public class OfficeVenueMonthDetailDocWebFragment extends WebFragmentBase{

    @Override
    public String getWebUrl() {
        return getActivity().getIntent().getStringExtra("url");
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

    }

}
