/*
 * Loads the schedule page from the "schema_info" argument's url into the web view. It finishes the
 * hosting activity when the page sends a scheme with type 4 and sub type 1007. Layout, loading
 * view and web view ids come from the overrides below.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;

import unnamed.BaseWebFragment;
import unnamed.LogUtil;

public class ScheduleWebFragment extends BaseWebFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule_web;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        SchemeParamsBean schemaInfo = getArguments().getParcelable("schema_info");
        String url = schemaInfo.getUrl();
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean)  throws Exception {
        LogUtil.debug("kim", "bean = " + bean.toString());

        // Every other scheme the page sends is only logged.
        if (bean.getType() == 4 && bean.getSub_type() == 1007) {

            getActivity().finish();
        }
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.schedule_webview_web;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }
}
