/*
 * Hosts the assignment module's web page in a BaseWebFragment, with the layout and view ids
 * supplied by the overrides, and initData loads the url given to the constructor. On resume it
 * reloads the page when NEED_RELOAD has been set, and it handles scheme links whose type is 34 by
 * opening a task detail screen through OfficeHelper.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.helper.OfficeHelper;

import unnamed.BaseWebFragment;

/**
 * 作业模块启动fragment
 */
public class OfficeAssignmentMainFragment extends BaseWebFragment {
    /**
     * Set from outside this class; the next onResume clears it and turns it into reloadCount.
     */
    public static boolean NEED_RELOAD = false;

    /**
     * Static, so the count carries across instances. A reload request sets it to 2, and each
     * resume with a web view reloads the page and takes one off.
     */
    private static int reloadCount = 0;
    /**
     * Stays empty with the no-argument constructor, in which case initData loads an empty url.
     */
    private String url = "";

    public OfficeAssignmentMainFragment() {
    }

    public OfficeAssignmentMainFragment(String url) {
        this.url = url;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.office_fragment_assignment_main_web_layout;
    }

    @Override
    public void initData() {
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (NEED_RELOAD) {
            NEED_RELOAD = false;
            reloadCount = 2;
        }
        // While there is no web view the count is kept, so the reload waits for a later resume.
        if (mWebView != null && reloadCount > 0) {
            reloadCount--;
            reloadWebView();
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean beanData) throws Exception {
        // Only links of type 34 are handled, and every other type is ignored here.
        if (beanData.getType() == 34) {
            onAssignmentDetailIntent(beanData.getTarget_id(), "0", beanData.getUrl(), beanData.getTitle(), beanData.getStatus());
        }
    }

    /**
     * 作业详情进入统一入口
     */
    private void onAssignmentDetailIntent(String id, String taskType, String url, String title, int status) {
        OfficeHelper helper = new OfficeHelper(getActivity());
        // id and taskType go through Integer.parseInt, so a non-numeric target id throws
        // NumberFormatException; shouldOverrideUrl always passes taskType "0".
        helper.startTaskDetail(Integer.parseInt(id), Integer.parseInt(taskType), url, title, status);
    }
}
