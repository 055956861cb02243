/*
 * Loads a web page of the logged-in user's activity score record, built from the configured base
 * URL with the session uid as user_id; URL overrides do nothing.
 */
package com.prilemex.office.fragment;

import com.base.library.bean.SchemeParamsBean;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.WebFragmentBase;

public class OfficeParentActScoreWebFragment extends WebFragmentBase {

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {

    }

    @Override
    public String getWebUrl() {
        String url = ApiConfig.baseUrl + "/wsvd/office/ActivityWebapp/activityScoreRecord?user_id=" + UserSession.getInstance().getUid();
        return url;
    }
}
