package com.prilemex.openim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.activity.OfficeAnnouncementCreateActivity;
import com.prilemex.openim.R;

import unnamed.BaseWebActivity;
import unnamed.LogUtil;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class IMWebContentActivity extends BaseWebActivity {

    public String url;

    public String title;
    public boolean needReload = false;

    public SchemeParamsBean schemeParams;

    public SchemeParamsBean noticeParams;

    public final void showResourceDetail(String resourceId) {
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }
        ResourceHelper resourceHelper = new ResourceHelper(this);
        ResourceInfoBean resource = new ResourceInfoBean();
        resource.setType(4);
        resource.setId(Integer.parseInt(resourceId));
        resourceHelper.showResourceDetail(resource, 0);
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        schemeParams = getIntent().getParcelableExtra("scheme_info");


        getToolbarTextView().setText(title);
        if (SchemeUtil.isHttpUrl(url) == false) {
            url = SchemeUtil.getUrlScheme() + url;
        }
        loadWebViewUrl(url);

        SchemeRouter.broadcastAdminUsername(this, "notify_admin");
    }

    @Override
    public void initView() {
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_imweb_content;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String action;
        if (resultCode == RESULT_OK) {
            if (requestCode == 6001) {

                // tell the page to reload its announcement list
                if (noticeParams.getDomain().equals("1")) {
                    action = "javascript:" + "app_call.announcement.del_announcement_reload(" + noticeParams.getDomain() + ", " + noticeParams.getRead_status() + ")";
                } else {
                    action = "javascript:" + "app_call.announcement.del_announcement_reload(" + noticeParams.getDomain() + ")";
                }

                LogUtil.debug("kim", "notice action = " + action);

                mWebView.loadUrl(action);

            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SchemeParamsBean schemaInfo = getIntent().getParcelableExtra("scheme_info");

        if (schemaInfo != null && schemaInfo.getSub_type() == 305
                && schemaInfo.getIs_admin() == 1) {
            getMenuInflater().inflate(R.menu.add_menu_view, menu);

            MenuItem add = menu.findItem(R.id.menuItem_add);

            add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    Intent intent = new Intent(IMWebContentActivity.this, OfficeAnnouncementCreateActivity.class);
                    startActivityForResult(intent, 0);
                    needReload = true;

                    return false;
                }
            });
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                add.setIcon(R.drawable.base_nav_icon_add_dark);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            reloadWebView();
            needReload = false;
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        LogUtil.debug("dandy", getClass().toString() + " bean = " + bean.toString());
        if (bean.getType() == 12) {
            showResourceDetail(bean.getTarget_id());
        } else if (bean.getType() == 64) {

            noticeParams = bean;
            Intent intent = new Intent(this, IMNoticeDetailActivity.class);
            intent.putExtra("schema_info", bean);
            if (!TextUtils.isEmpty(bean.getTitle())) {
                intent.putExtra("title", bean.getTitle());
            }

            startActivityForResult(intent, 6001);

        } else if (bean.getType() == 0) {

            SchemeRouter.openBetterWebviewWithToolbar(this, bean.getUrl(), ToolbarUtils.getDefaultToolbarType());
        }

    }


    public static void start(Context context, String name, String url) {
        Intent intent = new Intent(context, IMWebContentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    public static void start(Context context, String name, String url, SchemeParamsBean schemeParams) {
        Intent intent = new Intent(context, IMWebContentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        intent.putExtra("scheme_info", schemeParams);
        context.startActivity(intent);
    }

}
