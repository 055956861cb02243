/*
 * Shows a resource's content in a web view. start passes the Resource as a serialized extra.
 * initData sets the toolbar to the resource title, then loads the content either as text turned
 * into HTML or as a URL. The overriding methods give the layout ids of the web view and its
 * loading view, and turn the initial scale off.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.utils.SchemeUtil;
import com.prilemex.task.R;
import com.prilemex.task.bean.Resource;

import unnamed.BaseWebActivity;

public class TaskResourceWebActivity  extends BaseWebActivity{

    public Resource resource;

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_task_resource_link;
    }

    @Override
    public String getToolbarTitle() {
        // Empty here; initData later sets the toolbar text to the resource title.
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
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
    public boolean isInitialScaleEnabled() {
        return false;
    }

    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context,TaskResourceWebActivity.class);
        intent.putExtra("key_resource",resource);
        context.startActivity(intent);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        resource = (Resource)getIntent().getSerializableExtra("key_resource");
        getToolbarTextView().setText(resource.getTitle());

        //显示富文本
        if(resource.getResource_type() == 0){

            //创建SpannableString
            SpannableStringBuilder spannableString = new SpannableStringBuilder(resource.getContent());
            //转换为HTML
            String htmlText =  Html.toHtml(spannableString);
            mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);

        }else{

            String url = resource.getContent();
            // Content that SchemeUtil does not see as an http URL gets SchemeUtil's URL scheme put
            // in front before loading.
            if(!SchemeUtil.isHttpUrl(url)){
                url = SchemeUtil.getUrlScheme() + url;
            }
            loadWebViewUrl(url);

        }



    }

    @Override
    public void initView() {
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParent) throws Exception {

    }

}
