package com.base.library.ui;

import com.base.library.R;
import com.base.library.bean.SchemeParamsBean;
import com.tencent.smtt.sdk.WebView;

import unnamed.BaseWebActivity;

/**
 * Web page for the X5 kernel debug site, shown in the layout's own webview_web1.
 */
public class X5DebugActivity extends BaseWebActivity {
    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public boolean enableInitWebView() {
        return false;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web1;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public String getToolbarTitle() {
        return "X5内核测试";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.x5_debug_webview;
    }

    @Override
    public void initData() {
        // Needs mWebView, which initView assigns from R.id.webview_web1.
        mWebView.loadUrl("https://debugtbs.qq.com/");
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webview_web1);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {

    }

    /**
     * Scheme callbacks from this page are ignored.
     */
    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

    }
}
