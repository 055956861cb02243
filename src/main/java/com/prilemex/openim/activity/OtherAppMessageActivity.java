/*
 * Shows a web page whose URL the server returns for a given admin username. initData needs the
 * username in the intent extra and closes the screen when it is missing or empty. Otherwise it
 * marks that conversation read and posts getAppUrlByPushId with the session token. onSuccess
 * passes the returned URL to loadWebViewUrl. getToolbarTitle reads the same extra to pick a title.
 * Links routed to shouldOverrideUrl open BaseWebviewActivity and close this screen.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.GetAppUrlByPushIdRetBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.Constant;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseWebActivity;
import unnamed.ChatUtils;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.RequestParamBuilder;

public class OtherAppMessageActivity extends BaseWebActivity {
    public static final String KEY_ADMIN_USERNAME = "admin_username";
    public String adminUsername = "";
    public Intent intent;

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    /**
     * These two methods give the base class the layout ids of the web view and its loading view.
     */
    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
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
    public void initView() {

    }

    /**
     * The token and username are sent with a fixed third argument "1".
     */
    public final void loadAppUrl(String token, String adminUsername) {

        ApiRequest<GetAppUrlByPushIdRetBean> apiRequest = new ApiRequest<>(
                new JsonCallback<GetAppUrlByPushIdRetBean>() {
                    @Override
                    public void onError(String code, GetAppUrlByPushIdRetBean result) {

                        try {
                            // Errors are filtered the same way as in the list screens. Null or
                            // IGNORED_ERROR_CODE is dropped, and any other code is reported as
                            // "201".
                            if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw new ServerFailedException("201",
                                        code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(OtherAppMessageActivity.this, e);
                        }

                    }

                    @Override
                    public void onSuccess(GetAppUrlByPushIdRetBean result) {
                        // The URL from the response data is loaded into the web view as it comes.
                        loadWebViewUrl(result.getData().getUrl());
                    }

                    @Override
                    public void onFailure(String message, GetAppUrlByPushIdRetBean result) {

                        try {
                            throw new ServerFailedException("202",
                                    message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(OtherAppMessageActivity.this, e);
                        }
                    }
                }, GetAppUrlByPushIdRetBean.class);

        apiRequest.request(this, ApiConfig.baseUrl, "/index.php"
                , RequestParamBuilder.getAppUrlByPushId(token, adminUsername,
                        "1")
                , TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            // return after finish stops the code from marking the conversation read or sending the
            // request with no username.
            finish();
            return;
        }

        ChatUtils.markConversationRead(this, adminUsername);

        String token = UserSession.getInstance().getToken();
        loadAppUrl(token, adminUsername);
    }

    @Override
    public String getToolbarTitle() {
        // Reads the extra directly and does not use the field set by initData.
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            return "应用消息列表";
        }
        // Only the uid "material_admin" gets its own title. Every other uid returns null.
        String uid = Constant.getUidFromHxUsername(adminUsername);
        if (uid.equals("material_admin")) {
            return "物资管理";
        }
        return null;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_other_app_message;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParams) throws Exception {

        // An empty or null URL is ignored, and the current page stays open.
        if (TextUtils.isEmpty(schemeParams.getUrl())) {
            return;
        }
        Intent intent = new Intent(this, BaseWebviewActivity.class);
        intent.putExtra("schema_info", schemeParams);
        startActivity(intent);
        // This screen is closed after the new one starts, so going back from the new screen skips
        // it.
        finish();
    }
}
