/*
 * Shows the repair list as a web page loaded from the "schema_info" arguments and opens the native
 * repair detail screen when the page follows a scheme link of type 0. The detail screen gets the
 * same link bean under "schema_info" and the title "维修详情". Any result that reaches this fragment
 * as RESULT_OK reloads the page.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.RepairDetailActivity;

import unnamed.BaseWebFragment;
import unnamed.LogUtil;

public class RepairWebFragment extends BaseWebFragment{

    private final static String LOGTAG = LogUtil.buildTag(RepairWebFragment.class);



    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_web;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.activity_webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void initView(View mView) {

    }

    @Override
    public void initData() {
        Bundle args = getArguments();

        // Requires a SchemeParamsBean under "schema_info"; without it the next line throws a
        // NullPointerException.
        SchemeParamsBean schemeParams = args.getParcelable("schema_info");
        String url= schemeParams.getUrl();
        loadWebViewUrl(getActivity(), url);
    }

    private void onDetailIntent(SchemeParamsBean paramsBean) {
        Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
        intent.putExtra("title", "维修详情");
        intent.putExtra("schema_info", paramsBean);
        getActivity().startActivityForResult(intent, 40000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // The request code is not checked, so any RESULT_OK reaching this fragment reloads the
        // page.
        if(resultCode == Activity.RESULT_OK){
            reloadWebView();
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean s) throws Exception {
        LogUtil.info(LOGTAG, "paramsBean = " + s.toString());
        // Only type 0 is handled; other link types are logged and ignored.
        if(s.getType() == 0) {
            onDetailIntent(s);
        }
    }
}
