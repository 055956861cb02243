/*
 * Shows the activity score list as a web page loaded from the configured base URL.
 */
package com.prilemex.office.fragment;

import com.base.library.bean.SchemeParamsBean;

import unnamed.ApiConfig;
import unnamed.WebFragmentBase;

public class OfficeParentActScoreAllWebFragment extends WebFragmentBase {
    @Override
    public String getWebUrl() {
        String url = ApiConfig.baseUrl + "/wsvd/office/ActivityWebapp/activityScoreList";
        return url;
    }

    /**
     * Scheme links from the page are accepted and cause no action.
     */
    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

    }
}
