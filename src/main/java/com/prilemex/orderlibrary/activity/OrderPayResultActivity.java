/*
 * Shows the payment result web page whose URL arrives in the schema_info bean, under the same
 * toolbar layout as the order page. An empty URL shows a toast and closes the activity; otherwise
 * the title comes from the bean or a default. Both toolbar buttons close the page, and so does an
 * in-page link of type 51.
 */
package com.prilemex.orderlibrary.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.orderlibrary.R;

import unnamed.BaseWebActivity;
import unnamed.LogUtil;

public class OrderPayResultActivity extends BaseWebActivity {

    public TextView rightButton;
    public Toolbar toolbar;
    public TextView backButton;
    public TextView titleView;

    @Override
    public int getLayoutResId() {
        return R.layout.order_common_web_layout;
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
        // The intent must carry a SchemeParamsBean under schema_info; an empty title gives the
        // default text.
        SchemeParamsBean paramsBean = getIntent().getExtras().getParcelable("schema_info");
        String title = paramsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "支付结果";
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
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
    public void initData() {
        SchemeParamsBean paramsBean = getIntent().getExtras().getParcelable("schema_info");
        String url = paramsBean.getUrl();
        // With no URL nothing is loaded; a toast is shown and the activity closes before setting
        // the title.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "打开页面地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String title = paramsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        else {
            titleView.setText("支付结果");
        }
        loadWebViewUrl(url);
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = findViewById(R.id.txt_nav_back);
        titleView = findViewById(R.id.txt_nav_title);
        rightButton = findViewById(R.id.txt_nav_right);
        // Hidden here and never shown again in this class, though a click on it would still finish
        // the page.
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Grows the toolbar by the status bar height and pads its top to match, as in the order
        // page.
        toolbar.getLayoutParams().height=toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            finish();
        }
        else if (id == R.id.txt_nav_right) {
            finish();
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramBean) throws Exception {
        LogUtil.d("dana", "paramBean = " + paramBean.toString());
        // Links of any other type are ignored.
        if (paramBean.getType() == 51) {
            finish();
        }
    }
}
