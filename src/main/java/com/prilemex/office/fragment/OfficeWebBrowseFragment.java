/*
 * Loads a web page whose URL comes from a SchemeParamsBean in the host activity's intent. Scheme
 * URLs that the base web fragment intercepts are handed to OfficeAttendanceUtil.dealSchema. The
 * remaining overrides supply the layout and the ids of the web view and its loading view.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import unnamed.BaseWebFragment;

public class OfficeWebBrowseFragment extends BaseWebFragment {
    @Override
    public void initData() {
        // The host intent must carry a parcelable extra under this key; if it is absent,
        // paramsBean is null and getUrl throws.
        SchemeParamsBean paramsBean = getActivity().getIntent().getParcelableExtra("SchemeParamsBean");
        String url = paramsBean.getUrl();

        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int getLayoutId() {
        return R.layout.office_fragment_web_detail;
    }

    @Override
    public void initView(View currentView) {

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean)
            throws Exception {
        // Any exception from dealSchema passes up to the base class, because this method declares
        // throws Exception.
        OfficeAttendanceUtil.dealSchema(getContext(), bean);
    }
}
