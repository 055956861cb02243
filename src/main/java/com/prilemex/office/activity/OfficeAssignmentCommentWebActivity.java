/*
 * Loads the web page given by the "url" extra into a web view and turns a scheme link of type 45
 * into a launch of TaskProcessActivity. initData reads the extras and starts the load. Scheme
 * links arrive at shouldOverrideUrl as parsed SchemeParamsBean values. The layout, web view and
 * loading view ids are supplied by the getters.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.os.BaseBundle;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;

import unnamed.SchemeWebActivity;

public class OfficeAssignmentCommentWebActivity extends SchemeWebActivity {

    private String url ;
    private String taskId ;
    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_assignment_comment_web_layout;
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
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        // Without extras, url is empty and taskId is "0". With extras that lack these keys,
        // getString yields null for both.
        if(bundle!=null){
            taskId = bundle.getString("task_id");
            url = bundle.getString("url");
        }else{
            taskId = "0";
            url = "";
        }
        // Loading starts here in initData; initView does nothing.
        loadWebViewUrl(url);
    }

    @Override
    public void initView() {

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        // Only type 45 is handled, and its target id becomes the "taskid" extra; any other type is
        // ignored here.
        if (schemeParamsBean.getType() == 45) {
            onPublishAssignmentCommentIntent(schemeParamsBean.getTarget_id());
        }
    }

    private void onPublishAssignmentCommentIntent(String task_id){
        Intent intent = new Intent(this,TaskProcessActivity.class);
        intent.putExtra("taskid",task_id);
        // processtype 5 is sent to TaskProcessActivity together with the task id, and the activity
        // is started without asking for a result.
        intent.putExtra("processtype",5);
        startActivity(intent);
    }


    @Override
    public void dealloc() {

    }
}
