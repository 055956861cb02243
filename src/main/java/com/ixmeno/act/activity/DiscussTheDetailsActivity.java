/*
 * Shows an achievement detail page in the web view that BaseWebActivity manages, found through the
 * web and loading view ids returned below, with like and comment buttons under it. Tapping comment
 * starts DiscussTheDetailUploadActivity through openActivity.
 */
package com.ixmeno.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.act.R;

import unnamed.LogUtil;
import unnamed.BaseWebActivity;

public class DiscussTheDetailsActivity extends BaseWebActivity {

    private static final String TAG = LogUtil.buildTag(DiscussTheDetailsActivity.class);

    TextView commentView;
    TextView thumbsUpView;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_discuss_the_detail;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "成果详情";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        thumbsUpView = (TextView) findViewById(R.id.activity_discuss_the_detail_btn_thumbsup);
        commentView = (TextView) findViewById(R.id.activity_discuss_the_detail_btn_comment);

        // The activity itself listens to both buttons, so their taps arrive in onClick.
        thumbsUpView.setOnClickListener(this);
        commentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_discuss_the_detail_btn_comment:
                openActivity(DiscussTheDetailUploadActivity.class);
                break;
            case R.id.activity_discuss_the_detail_btn_thumbsup:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly rather than passing the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openActivity(Class<? extends Activity> cls) {
        // Starts the target with a plain intent and does not wait for a result.
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean urlInfo) throws Exception {

    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    /**
     * These two ids tell BaseWebActivity which views in the layout hold the page and its loading
     * indicator.
     */
    @Override
    public int findViewByIdForWebView() {
        return R.id.activity_webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }
}
