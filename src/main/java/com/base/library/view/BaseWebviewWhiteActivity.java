/*
 * Shows a web page from the scheme bean in the launching intent under its own layout toolbar
 * instead of the inherited one. initView hides the base toolbar, then either builds the layout
 * toolbar with the bean's title or hides it, depending on no_toolbar. initData loads the URL, or
 * finishes when it is empty. Navigation requests that carry a URL open another instance of this
 * activity.
 */
package com.base.library.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.library.R;
import com.base.library.bean.SchemeParamsBean;

import unnamed.BaseWebActivity;
import unnamed.LogUtil;
import unnamed.StatusBarUtils;

public class BaseWebviewWhiteActivity extends BaseWebActivity {

    public int keepParentIntent = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.base_webview_white_activity;
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        // With no extras neither branch runs, so the layout toolbar stays as inflated.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            int noTitleBar = bundle.getInt("no_toolbar", 0);
            if(noTitleBar == 0){
                initToolbar();
            } else {
                hideToolbar();
            }
        }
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
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public void initData() {
        keepParentIntent = 0;
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            SchemeParamsBean schemeParamsBean = bundle.getParcelable("schema_info");
            String urlString = schemeParamsBean.getUrl();
            // Only the exact value 1 keeps this screen when a child page is opened.
            keepParentIntent = bundle.getInt("keep_parent_intent", 0);

            if (TextUtils.isEmpty(urlString)) {
                finishWithEmptyUrl();
            } else {
                loadWebViewUrl(urlString);
            }
        } else {
            finishWithEmptyUrl();
        }
    }

    public final void finishWithEmptyUrl(){
        Toast.makeText(this, "打开页面地址为空", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean data) throws Exception {
        if(data.getType() == 4) {
            finish();
        } else if (!TextUtils.isEmpty(data.getUrl())) {
            Intent intent = new Intent(BaseWebviewWhiteActivity.this, BaseWebviewWhiteActivity.class);
            intent.putExtra("schema_info", data);
            startActivity(intent);
            if(keepParentIntent != 1) {
                finish();
            }
        }
    }
    
    public final void hideToolbar(){
        Toolbar toolbar = findViewById(R.id.base_webview_white_toolbar);
        toolbar.setVisibility(View.GONE);
    }
    
    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.base_webview_white_toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.nav_toolbar_title);
        ImageView backBtn = toolbar.findViewById(R.id.nav_toolbar_back);

        Bundle bundle = getIntent().getExtras();
        SchemeParamsBean schemeParamsBean = bundle.getParcelable("schema_info");
        String title = schemeParamsBean.getTitle();
        if(TextUtils.isEmpty(title))
            title = "网页内容";

        // The toolbar grows by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar; for example, 56 + 24 px gives an 80 px toolbar with
        // 24 px of top padding.
        toolbar.getLayoutParams().height = getActionBarHeight() + getStatusBarHeight();
        LogUtil.debug("sam", "toolbar height = "+toolbar.getLayoutParams().height);
        LogUtil.debug("sam", "getStatusBarHeight = "+getStatusBarHeight());
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        // Switches the status bar to dark text.
        StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));

        LogUtil.debug("sam", "title = "+title);
        toolbarTitle.setText(title);


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This back button closes the screen; it does not step through page history.
                finish();
            }
        });

    }

}
