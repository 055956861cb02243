/*
 * Hosts the home page in a WebView and routes scan results, broadcasts and page links to native
 * screens. initData loads the home path, registers a broadcast receiver and builds the scanner
 * with its result callback; onActivityResult feeds scanner and contact-picker results through
 * those callbacks, and onDestroy unregisters the receiver. Each resume asks the server about the
 * token, and a token status of 1 starts a silent login that reloads the home page. The unread
 * count, lastMsgTime and the token reach the page as JavaScript that calls app_call only when the
 * page defines it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.base.library.bean.CheckTokenValidBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.BaseWebviewActivity;
import com.prilemex.applibrary.R;
import com.prilemex.applibrary.activity.AppCommonTestActivity;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.paylibrary.bean.SubmitAppOrderData;
import com.prilemex.user.activity.bean.LoginRetBean;

public class WebHomeFragment extends BaseWebViewFragment implements View.OnClickListener {

    public static final String TAG = LogUtil.buildTag(WebHomeFragment.class);
    public SpecialMsgReceiver2 specialMsgReceiver;
    public ScanQrcodeHelper qrScanner;
    /**
     * Built once in initData and handed to qrScanner with every activity result.
     */
    public ScanQrcodeHelper.QrcodeResultListener qrResultCallback;// 统一处理扫码/扫条形码回调


    /**
     * Static, so the value is shared by every instance of this fragment rather than kept per
     * fragment.
     */
    public static boolean firstLoad = true;
    /**
     * Holds the address last loaded as the home page; onResume logs it.
     */
    public String currentUrl;
    /**
     * Sent to the page by update_app_message, then set back to 0 at the end of onResume.
     */
    public long lastMsgTime = 0L;


    @Override
    public int getLayoutId() {
        //首页id-->applibrary_main_fragment
        return R.layout.applibrary_main_fragment;
    }

    @Override
    public void initView(View view) {
        ApiConfig.homeWebEnabled = true;
        if (ApiConfig.homeWebEnabled) {
            Boolean getStatus = true;
            // The flag is assigned just before the test, so every initView calls initWebViewState
            // with true.
            initWebViewState(getStatus);
        }
    }


    @Override
    public void onClick(View view) {
    }


    @Override
    public void initData() {
        // The home path is loaded before the receiver and scanner exist; a broadcast can only
        // arrive after registration below.
        currentUrl = ApiConfig.homeIndexPath;
        loadWebViewUrl(getActivity(), currentUrl);

        //注册广播接收通知的
        specialMsgReceiver = new SpecialMsgReceiver2();
        IntentFilter filter = new IntentFilter(SpecialMsgReceiver2.ACTION);
        // Registered on the host activity and unregistered in onDestroy, so initData has to run
        // before onDestroy for there to be a receiver to remove.
        getActivity().registerReceiver(specialMsgReceiver, filter);

        //去掉滚动条
        webView.setVerticalScrollBarEnabled(false);

        // 初始化二维码扫码类
        qrScanner = new ScanQrcodeHelper(getActivity());

        // 二维码扫码回调
        qrResultCallback = new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int resultCode, int type, String url) {

                LogUtil.debug("dev", "url = " + url);

                // Type 5 results are dispatched before the colon split below, so they are not held
                // to the two-part rule.
                if (type == 5) {
                    // 网页扫码登录（内容含冒号）
                    SchemeDispatcher.handleScanResult(getActivity(), resultCode, type, url);
                    return;
                }

                if (type > 0) {

                    // Positive types need exactly two colon-separated parts; "abc:42" gives two
                    // parts and id 42, while "42" or "a:b:c" gives 1 or 3 parts and shows the
                    // invalid-code toast.
                    String[] eventIdArray = url.split(":");

                    if (eventIdArray.length != 2) {
                        Toast.makeText(getActivity(), "此二维码/条形码无效", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (type == 3) {

                        // user_type becomes 2 when the session user type is 1, otherwise 0; both
                        // the scanned id and the session uid must parse as long, or the same
                        // invalid-code toast is shown.
                        int user_type = 0;
                        if (UserSession.getInstance().getUserType() == 1) {
                            user_type = 2;
                        }

                        try {
                            ActivityNavigator2.openWealthGrowthCoinDetail(getActivity(), user_type, Long.parseLong(eventIdArray[1]), Long.parseLong(UserSession.getInstance().getUid()));
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "此二维码/条形码无效", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else if (type == 1) {
                        // Type 1 passes the second part as a string, so no number check is done
                        // here.
                        QuanHelper.openOrderReference(getActivity(), eventIdArray[1]);
                        return;
                    } else if (type == 2) {
                        try {
                            QuanHelper.openQuan(getActivity(), 2, Long.parseLong(eventIdArray[1]));
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "此二维码/条形码无效", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else if (type == 4) {
                        // The length is already 2 at this point; the second part must still be
                        // non-empty, is trimmed before parsing, and any failure is only printed.
                        String[] liusuArray = url.split(":");

                        if (liusuArray.length == 2 && !TextUtils.isEmpty(liusuArray[1])) {
                            try {
                                OfficeHelper.startVisitorApplyDetail(getActivity(), Long.parseLong(liusuArray[1].trim()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                    // 其他类型按链接继续处理
                }

                if (TextUtils.isEmpty(Uri.parse(url).getScheme())) {
                    url = "http://" + url;
                }

                if (url.equals("http://weixin_pay")) {
                    //调用微信支付
                    WeChatPayHelper.submitAppOrder(getActivity(), UserSession.getInstance().getToken(), "3003", "2", "0.6", new WeChatPayHelper.OnOrderCallback() {
                        @Override
                        public void onOrderSubmitted(SubmitAppOrderData data) {
                            try {
                                WeChatPayHelper.launchWeChatPay(getActivity(), data.getAppid(), data.getMch_id(), data.getPrepay_id(), data.getNonce_str(), data.getTimestamp(), data.getSign());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return;
                } else if (url.equals("http://order_main")) {

                    // Two fixed addresses are stored as url and url2 and handed to the order
                    // screen.
                    SchemeParamsBean saveParamsBean = new SchemeParamsBean();
                    saveParamsBean.setUrl("http://meal.example/ordering/MealWebapp/index");
                    saveParamsBean.setUrl2("http://meal.example/ordering/MealWebapp/myOrderList");
                    OrderNavigator.launchOrderPage(getActivity(), saveParamsBean);
                    return;

                } else if (url.equals("http://open_yingcai")) {

                    // The same two values travel both in the URI query and as extras;
                    // FLAG_ACTIVITY_NEW_TASK is set on the launch.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("yingcai://partner.example/params?type=login&token=abcd"));

                    intent.putExtra("type", "login");
                    intent.putExtra("token", "abcd");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                } else if (url.equals("http://open_school_schedule")) {
                    // 通过校历的形式打开校历
                    SchemeParamsBean saveParamsBean = new SchemeParamsBean();

                    // Fixed params with type 1 and sub type 1016, plus the admin and school flags,
                    // go to OfficeHelper.
                    saveParamsBean.setIs_admin(1);
                    saveParamsBean.setSchool_flag(1);

                    saveParamsBean.setType(1);
                    saveParamsBean.setSub_type(1016);

                    OfficeHelper officeHelper = new OfficeHelper(getActivity());
                    officeHelper.dealParamsBean(saveParamsBean);
                    return;
                } else if (url.equals("test://open_select_contact")) {
                    ContactPickerResult.startContactPicker(getActivity());
                    return;
                } else if (url.contains("test://open_webpage")) {
                    if (url.contains("?normal")) {
                        // 普通样式
                        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), ApiConfig.baseUrl, 0);
                    } else if (url.contains("?only_white")) {
                        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), ApiConfig.baseUrl, 1);
                    } else if (url.contains("?tran_white")) {
                        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), ApiConfig.baseUrl, 3);
                    } else if (url.contains("?tran_dark")) {
                        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), ApiConfig.baseUrl, 4);
                    } else if (url.contains("?hide")) {
                        SchemeRouter.openBetterWebviewWithToolbar(getActivity(), ApiConfig.baseUrl, 2);
                    }
                    return;
                } else if (url.equals("test://open_get_nfc_card_no")) {
                    NfcCardHelper.readCardNo(getActivity());
                    return;

                } else if (url.equals("test://open_common_test")) {
                    Intent intent = new Intent(getActivity(), AppCommonTestActivity.class);
                    startActivity(intent);
                    return;

                } else if (url.equals("test://open_workflow")) {
                    // Fixed workflow params with type 1, sub type 1030 and fixed app ids, sent
                    // through dealOfficeParams.
                    SchemeParamsBean officeParams = new SchemeParamsBean();
                    officeParams.setType(1);
                    officeParams.setSub_type(1030);
                    officeParams.setTitle("测试审批流");
                    officeParams.setApp_id(10167L);
                    officeParams.setWorkflow_app_id(4L);
                    dealOfficeParams(officeParams);
                    return;
                }

                Uri uri = Uri.parse(url);

                String host = uri.getHost();

                // Scene handling applies only when the scanned host equals the host of
                // ApiConfig.baseUrl; other hosts go straight to generic dispatch.
                String curHost = Uri.parse(ApiConfig.baseUrl).getHost();

                LogUtil.debug("dev", "url host = " + host + ", cur host = " + curHost);

                if (!TextUtils.isEmpty(host) && host.equals(curHost)) {
                    String scene = uri.getQueryParameter("scene");
                    String qrType = uri.getQueryParameter("type");


                    LogUtil.debug("dev", "scene = " + scene + ", type = " + qrType);

                    // Example: a base-host URL with scene=1&type=2&target_sub_id=7 opens group
                    // info with group type 2 and id 7; type=4 uses target_id and group type 3. A
                    // non-numeric id shows the invalid toast. Scene 1 without the matching id, or
                    // any scene other than 1 or 2, falls through to generic dispatch.
                    if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(qrType)) {
                        if (scene.equals("1")) {
                            // 扫加群二维码
                            String target_id = uri.getQueryParameter("target_id");
                            String target_usb_id = uri.getQueryParameter("target_sub_id");

                            LogUtil.debug("dev", "target_id = " + target_id + ", target_usb_id = " + target_usb_id);

                            GroupBaseBean groupBaseInfoBean = new GroupBaseBean();

                            if (qrType.equals("2") && !TextUtils.isEmpty(target_usb_id)) {

                                groupBaseInfoBean.setType(2);
                                try {
                                    groupBaseInfoBean.setId(Integer.parseInt(target_usb_id));
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getActivity(), "此二维码无效", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                openGroupInfo(groupBaseInfoBean);
                                return;
                            } else if (qrType.equals("4") && !TextUtils.isEmpty(target_id)) {

                                groupBaseInfoBean.setType(3);
                                try {
                                    groupBaseInfoBean.setId(Integer.parseInt(target_id));
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getActivity(), "此二维码无效", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                openGroupInfo(groupBaseInfoBean);
                                return;
                            }
                        } else if (scene.equals("2")) {
                            // Scene 2 passes the whole URL and its title parameter to the scene
                            // helper.
                            String title = uri.getQueryParameter("title");
                            QrSceneHelper.openScene(getActivity(), url, title);
                            return;
                        }
                    }
                }

                SchemeParamsBean saveParamsBean = new SchemeParamsBean();

                // A URL with no host cannot be dispatched, so the toast ends handling; otherwise
                // only its url is set on a fresh params bean.
                if (TextUtils.isEmpty(host)) {
                    // 无法识别的二维码
                    Toast.makeText(getActivity(), "此二维码无效", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveParamsBean.setUrl(url);
                dispatchSchemeParams(saveParamsBean);
            }
        };
    }

    /**
     * The group bean and, separately, its type are passed as extras to the group info screen.
     */
    public final void openGroupInfo(GroupBaseBean groupBaseInfoBean) {
        Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
        intent.putExtra("group_base_info", groupBaseInfoBean);
        intent.putExtra("group_type", groupBaseInfoBean.getType());
        startActivity(intent);
    }

    // 1005 交给 OfficeHelper 处理，其余用网页打开
    public final void dispatchSchemeParams(SchemeParamsBean paramsBean) {
        // A target type of 1005 is first forced to type 1 and sub type 1005. All other beans open
        // the base web view; type 1 with sub type 2701 or 1015 also sets disable_webview_back and
        // keep_parent_intent to 1, while every other case gets keep_parent_intent 0.
        if (paramsBean.getTarget_type() == 1005) {
            OfficeHelper officeHelper = new OfficeHelper(getActivity());
            paramsBean.setType(1);
            paramsBean.setSub_type(1005);
            officeHelper.dealParamsBean(paramsBean);
        } else {
            Intent intent = new Intent(getActivity(), BaseWebviewActivity.class);
            intent.putExtra("schema_info", paramsBean);
            if (paramsBean.getType() == 1 && (paramsBean.getSub_type() == 2701 || paramsBean.getSub_type() == 1015)) {
                intent.putExtra("keep_parent_intent", 1);
                intent.putExtra("disable_webview_back", 1);
            } else {
                intent.putExtra("keep_parent_intent", 0);
            }
            startActivity(intent);
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.debug(TAG, "paramsBean = " + paramsBean.toString());
        // 统一处理scheme跳转
        boolean dispatchRet = SchemeDispatcher.dispatchScheme(getActivity(), paramsBean, qrScanner);
        if (!dispatchRet) {
            LogUtil.showAlert(getActivity(), "该应用旧版本无法打开，请检测升级");
        }
    }

    /**
     * A new OfficeHelper is created on each call, bound to the current activity.
     */
    public final void dealOfficeParams(SchemeParamsBean paramsBean) {
        OfficeHelper officeHelper = new OfficeHelper(getActivity());
        officeHelper.dealParamsBean(paramsBean);
    }

    public final void silentLogin() {
        // The database is opened and closed around this single read, so it is not held open during
        // the network login.
        AccountInfoRealm db = new AccountInfoRealm();
        db.open();
        AccountInfo currentUser = db.getLoginInfo();
        db.close();

        LogUtil.debug(TAG + "dev", "silentLogin 用户信息=" + currentUser.toString());
        LogUtil.debug(TAG + "dev", "silentLogin hasToken=" + !TextUtils.isEmpty(UserSession.getInstance().getToken()));

        // When the stored name or password is empty, the login screen opens instead and no request
        // is sent.
        if (TextUtils.isEmpty(currentUser.getUserName()) || TextUtils.isEmpty(currentUser.getPassword())) {
            AppNavigator.openLogin(getActivity(), true);
            return;
        }

        new UserApi().login(getContext(), currentUser.getUserName(), currentUser.getPassword(), 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
            @Override
            public void onLoginCallback(LoginRetBean data) {
                LogUtil.debug("dev登录返回", "silentLogin hasToken=" + !TextUtils.isEmpty(UserSession.getInstance().getToken()));
                currentUrl = ApiConfig.homeIndexPath;
                loadWebViewUrl(getActivity(), currentUrl);//自动登陆后统一回到首页
                updateWebMessageTip();
            }

            @Override
            public void onLoginFailure(LoginRetBean data) {

            }
        });
    }

    /**
     * Asks the server about the current token; a successful reply with token_status 1 starts
     * silentLogin. An error whose code is non-null and not IGNORED_ERROR_CODE, and every failure,
     * is wrapped in a ServerFailedException with code 201 or 202 and shown through ErrorHandler.
     */
    public final void checkTokenValid() {

        ApiRequest<CheckTokenValidBean> netRequest = new ApiRequest<CheckTokenValidBean>(new JsonCallback<CheckTokenValidBean>() {
            @Override
            public void onError(String errCode, CheckTokenValidBean data) {

                try {
                    if (errCode != null && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        // Throwing and catching at once turns the error code into an exception
                        // object that showException can display.
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onSuccess(CheckTokenValidBean data) {
                if (data.getData() != null && data.getData().getToken_status() == 1) {
                    silentLogin();
                }
            }

            @Override
            public void onFailure(String errCode, CheckTokenValidBean data) {
                try {
                    throw new ServerFailedException("202", errCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, CheckTokenValidBean.class);

        netRequest.setLoadingType(LoadingType.UNSHOW);

        // UN_READ_CACHE makes the token status come from the request rather than a stored answer,
        // which matters because this runs on every resume.
        netRequest.request(getContext(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getCheckTokenParams(UserSession.getInstance().getToken()), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 更新网页中的未读消息提示
     */
    public final void updateWebMessageTip() {
        // Nothing happens until webView exists. Two scripts run in order: the unread count from
        // the helper, e.g. 3 gives show_message_tip(3), then update_app_message with lastMsgTime;
        // the typeof guard makes both no-ops on pages without app_call.
        if (webView != null) {

            if (firstLoad == false) {
                firstLoad = false;
            }

            HuanxinLoginHelper huanxinLoginHelper = new HuanxinLoginHelper();

            int message_count = huanxinLoginHelper.getUnreadCount(getActivity());
            String js_code = "javascript:if (typeof app_call !== 'undefined') {" + "app_call.message.show_message_tip" + "(" + message_count + ");};";
            LogUtil.debug(TAG + "dev", js_code);
            webView.loadUrl(js_code);

            String msg_js_code = "javascript:if (typeof app_call !== 'undefined') {app_call.message.update_app_message(" + lastMsgTime + ");};";

            LogUtil.debug(TAG + "首页 dev", msg_js_code);
            webView.loadUrl(msg_js_code);
        }

    }

    @Override
    public void injectToken() {
        // The token is placed inside a double-quoted JavaScript string and sent through set_token;
        // the message tip is refreshed right after, so a page that just got its token also gets
        // the counts.
        String url_2 = "javascript:if (typeof app_call !== 'undefined') {app_call.token.set_token(\"" + UserSession.getInstance().getToken() + "\");};";
        LogUtil.debug("dev", "app_call.token.set_token");
        webView.loadUrl(url_2);
        updateWebMessageTip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the scanner and then to the contact-picker handler.
        qrScanner.onActivityResult(requestCode, resultCode, data, qrResultCallback);

        ContactPickerResult.handleContactResult(requestCode, resultCode, data, new ContactPickerResult.ContactSelectListener() {
            @Override
            public void onUserSelected(int userType, String userName, long userId, String headUrl, String birthDay) {
                // A chosen contact's name, type and id are broadcast together with fixed sample
                // values for the other fields.
                SchemeRouter.broadcastMessageDetails(getActivity(), userName, userType, userId, 1019, "考勤", 1, 1L, "标题" +
                                "hendfdsfasffsadfsadfsdfsfafsfadfsdfasfsdafadsfasfasfasdfdf"
                        , "描述fsdfafadsfadfasdfafadsfasdfafadfdsfsdfasdfsadfasfadfadfdsfasdfafd", "2018-09-01");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        getActivity().unregisterReceiver(specialMsgReceiver);
    }

    public class SpecialMsgReceiver2 extends BroadcastReceiver {

        /**
         * Senders must use this action and may add an int extra named msgtype.
         */
        public static final String ACTION = "com.prilemex.ixmeno.activity.fragment.SpecialMsgReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // msgtype defaults to 0 when absent; it is logged and passed on, but onSpecialMsg does
            // not branch on it.
            int msgType = intent.getIntExtra("msgtype", 0);
            LogUtil.debug(TAG, "发送通知唤醒APP---applibrary--mainfragment--msgType:" + msgType);
            onSpecialMsg(msgType);
        }
    }

    /**
     * 收到特殊消息时更新网页中的消息提示
     */
    public void onSpecialMsg(int msgType) {
        // A broadcast can arrive before the web view exists; it is ignored in that case.
        if (webView == null) {
            return;
        }
        updateWebMessageTip();
    }


    @Override
    public boolean enableInitWebView() {
        return true;
    }

    /**
     * Together with enableInitWebView, these ids tell the base class which views in the layout are
     * the web view and its loading view.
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
    public void onResume() {
        super.onResume();

        UserSession.getInstance().getToken();
        UserSession.getInstance().setToken(UserSession.getInstance().getToken());

        // The token check runs on every resume; a token status of 1 leads to a silent login and a
        // fresh load of the home page.
        checkTokenValid();

        //查看是否需要重新刷新网页
        if (ApiConstants.needReload(false) && webView != null) {
            webView.reload();
        }

        // The result of resetCookies is only logged; loading continues either way.
        if (resetCookies()) {
            LogUtil.debug(TAG + "首页h5地址fragment地址2：", currentUrl);
            LogUtil.debugLog(TAG, "首页2reset " + getCookieUrl() + " cookies succeed", true);

        } else {
            LogUtil.debug(TAG + "首页h5地址fragment地址1：", currentUrl);
            LogUtil.infoLog(TAG, "首页1reset " + getCookieUrl() + " cookies failed", true);
        }
        // The tip update sends the current lastMsgTime before it is set to 0, so later updates
        // send 0.
        updateWebMessageTip();
        lastMsgTime = 0;
    }
}
