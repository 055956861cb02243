package com.prilemex.office.fragment;

import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;

import unnamed.LogUtil;
import unnamed.SchemeDispatcher;
import unnamed.WebFragmentBase;

/**
 * Web page of one material request: the "url" of the host's intent (the request's detail page).
 * Its links go through the scheme dispatcher.
 */
public class OfficeMaterialApplyDetailFragment extends WebFragmentBase {
    public static final String TAG = LogUtil.buildTag(OfficeMaterialApplyDetailFragment.class);

    @Override
    public String getWebUrl() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra("url");
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {
        LogUtil.debug(TAG, "shouldOverrideUrl " + params.toString());
        SchemeDispatcher.dispatchScheme(getActivity(), params, null);
    }
}
