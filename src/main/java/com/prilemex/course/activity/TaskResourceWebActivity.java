/*
 * Shows one course resource in a web view. start packs the resource into the launching intent, and
 * initData reads it back, puts its title in the toolbar, and then does one of two things. It
 * either renders the content as HTML text in the inherited mWebView or loads the content as a URL.
 * The web view and loading view are located through the ids that the overriding methods return.
 */
package com.prilemex.course.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.utils.SchemeUtil;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;

import unnamed.BaseWebActivity;

public class TaskResourceWebActivity extends BaseWebActivity {
 
    public Resource resource;

    /**
     * The resource travels under the "key_resource" extra and is read back with
     * getSerializableExtra, so it must be Serializable and both sides must use the same key.
     */
    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context, TaskResourceWebActivity.class);
        intent.putExtra("key_resource", resource);
        context.startActivity(intent);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_task_resource_link;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    /**
     * Left empty because initData replaces the toolbar text with the resource title.
     */
    @Override
    public String getToolbarTitle() {
        return "";
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // If the intent lacks the extra, resource is null and the next line throws.
        resource = (Resource) getIntent().getSerializableExtra("key_resource");
        getToolbarTextView().setText(resource.getTitle());

        // Type 0 treats the content as text. Html.toHtml escapes characters such as < and & and
        // wraps the text in paragraphs, so any markup in the content shows as literal text. Every
        // other type treats the content as a URL.
        if(resource.getResource_type()==0){
            SpannableStringBuilder html = new SpannableStringBuilder(resource.getContent());
            String text = Html.toHtml(html);
            mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }else{
            String loadUrl = resource.getContent();
            // Content that SchemeUtil does not accept as an http URL gets SchemeUtil's scheme
            // string prepended before it is loaded.
            if (!SchemeUtil.isHttpUrl(loadUrl)) {
                String scheme = SchemeUtil.getUrlScheme();
                loadUrl = scheme + loadUrl;
            }
            loadWebViewUrl(loadUrl);
        }
    }



    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }
}
