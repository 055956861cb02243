/*
 * Shows a home web page in a WebView under a native toolbar and links the two both ways. initView
 * styles the toolbar by app name, getWebUrl builds the page address with the current session token
 * and server address, and JavaScriptBridge puts greetings sent by the page into the toolbar.
 * Scheme URLs from the page go to SchemeDispatcher, and an undispatched type 128 starts
 * refreshToken, which leads to loginWithToken, then to a saved login, an updated UserSession and a
 * reloaded page. The right toolbar button opens a bubble menu for QR or face scanning, and scan
 * results return through onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.base.library.greendroid.widget.BadgeView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.base.library.utils.VestReflect;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.prilemex.applibrary.R;
import com.prilemex.teach.activity.ScanFaceActivity2;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.bean.TokenInfoBean;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HomeWebFragment2 extends WebFragmentBase implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView subTitleView;
    public TextView rightNavView;
    public LinearLayout searchContainer;
    public BadgeView badgeView;

    /**
     * Holds the scan menu currently shown, if any; showScanMenu and dismissPopup both clear it
     * through dismissPopup first, so at most one menu is tracked at a time.
     */
    public com.cpiz.android.bubbleview.c popupBubble;


    @Override
    public int getLayoutId() {
        return R.layout.phone_main_web_fragment;
    }

    public LinearLayout rootView;

    public TextView leftNavView;

    @Override
    public void initView(View view) {
        // These fields must be set here before onClick or updateUnreadBadge use them; onResume
        // checks rightNavView for null for that reason.
        rootView = (LinearLayout) view.findViewById(R.id.frgRootView);
        toolbar = (Toolbar) view.findViewById(R.id.search_toolbar);
        leftNavView = (TextView) view.findViewById(R.id.nav_left);
        subTitleView = (TextView) view.findViewById(R.id.sub_title);
        rightNavView = (TextView) view.findViewById(R.id.nav_right);
        searchContainer = (LinearLayout) view.findViewById(R.id.nav_search);
        // INVISIBLE keeps the search box's space in the layout, while the right button is made
        // visible, which updateUnreadBadge requires before it shows any badge text.
        searchContainer.setVisibility(View.INVISIBLE);
        rightNavView.setVisibility(View.VISIBLE);
        // The one scan helper, shared by shouldOverrideUrl, openScanCode and onActivityResult.
        scanHelper = new ScanQrcodeHelper(getActivity());
        Drawable imgRight = null;
        // Picks the scan icon by app name: a white icon for two names, the normal icon otherwise,
        // and a third name then replaces it with a different icon and a toolbar color.
        if (BaseApplication.getAppName().equals("ixmeno") || BaseApplication.getAppName().equals("shenzhenwan"))
            imgRight = getResources().getDrawable(R.drawable.icon_home_scan_white);
        else
            imgRight = getResources().getDrawable(R.drawable.icon_home_scan);
        if (BaseApplication.getAppName().equals("xinstitute")) {
            imgRight = getResources().getDrawable(R.drawable.im_main_addfriends);
            toolbar.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.ling_yi_toolbar_color));
        }
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // intrinsic size is applied here first.
        imgRight.setBounds(0, 0, imgRight.getIntrinsicWidth(), imgRight.getIntrinsicHeight());
        rightNavView.setCompoundDrawables(imgRight, null, null, null);
        // The badge starts empty, and setHideOnNull(true) lets updateUnreadBadge hide it by
        // setting null text; it is made non-clickable and non-focusable so it takes no taps or
        // focus.
        badgeView = new BadgeView(getContext());
        badgeView.setTextColor(Color.parseColor("#FF8181"));
        badgeView.setText("");
        badgeView.setHideOnNull(true);
        badgeView.setClickable(false);
        badgeView.setFocusable(false);
        ToolbarUtils.configure(getActivity(), false, rootView, toolbar, 1, true, leftNavView, null, null, 0);
        // Taps on the right button reach onClick, which opens the scan menu.
        rightNavView.setOnClickListener(this);

        // App-specific toolbar and text colors are set after ToolbarUtils.configure has run.
        if (BaseApplication.getAppName().equals("ixmeno")) {
            VestReflect vestReflect = new VestReflect();
            toolbar.setBackgroundResource(vestReflect.getToolBarBackgroundImgRes());
            leftNavView.setTextColor(ColorUtil.getColor(getContext(), R.color.white));
        }

        if (BaseApplication.getAppName().equals("shenzhenwan")) {
            toolbar.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.color_app_manager_background_szbs));
            leftNavView.setTextColor(ColorUtil.getColor(getContext(), R.color.white));
            subTitleView.setTextColor(ColorUtil.getColor(getContext(), R.color.white));
        }

        if (BaseApplication.getAppName().equals("xinstitute")) {
            toolbar.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.ling_yi_toolbar_color));
        }

        // For this app name the left label gets the default home text at once, which
        // updateGreetingViews also uses when no greeting arrives.
        if (BaseApplication.getAppName().equals("songshanhu")) {
            leftNavView.setText("首页");
        }
    }

    @Override
    public String getWebUrl() {
        // The hash route is chosen by app name, and the xinstitute check below overrides either
        // choice; with homepage H the result is
        // H#/wsvd/index/indexWebapp/appIndex?token=...&server_address=... in the usual case.
        String url;
        if (BaseApplication.getAppName().equals("xuehu"))
            url = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/bdsAppIndex";
        else
            url = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/appIndex";
        if (BaseApplication.getAppName().equals("xinstitute")) {
            url = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/teachActivityIndex";
        }
        // the token is kept out of the log
        String pageUrl = url;
        // The token is read from UserSession on every call, so a URL built after the session
        // changes carries the new token.
        url = url + "?token=" + UserSession.getInstance().getToken();
        // The server address is URL-encoded so characters such as ':' and '/' in it don't break
        // the query string.
        url = url + "&server_address=" + URLEncoder.encode(ApiConfig.serverAddress);

        LogUtil.info("tracer", "url " + pageUrl);
        return url;
    }

    @Override
    public Object getJavaScript() {
        // Each call returns a new bridge; its GetGreetings method is the one marked for calls from
        // JavaScript.
        return new JavaScriptBridge();
    }


    /**
     * The badge shows the same fixed text for any unread count above zero while the right button
     * is visible; otherwise null text hides it, for example with a count of 0.
     */
    public final void updateUnreadBadge() {
        HuanxinLoginHelper helper = new HuanxinLoginHelper();
        int unreadCount = helper.getUnreadCount(getActivity());
        if (unreadCount > 0 && rightNavView.getVisibility() == View.VISIBLE) {
            badgeView.setText("1");
        } else
            badgeView.setText(null);
    }

    @Override
    public void initWebData() {
        super.initWebData();
        // Only in the test environment is the cached console message shown, after a 1000 ms delay
        // on the main looper; an empty message shows nothing.
        if (ApiConstants.isTestEnv) {
            // in the test environment, show the cached web console message
            Handler handler = new Handler(getActivity().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String webMessage = SchemeRouter.getAppCacheValue("webview_console");
                    if (!TextUtils.isEmpty(webMessage))
                        Toast.makeText(getActivity(), webMessage, Toast.LENGTH_LONG).show();
                }
            }, 1000);
        }
        // The badge is refreshed once web data setup in the base class is done.
        updateUnreadBadge();
    }

    /**
     * "im_msg" refreshes the badge, and the tag built by Logger2.buildKey for reloadWeb reloads the
     * page.
     */
    @Override
    public void onGetEvent(@NonNull BaseEventBean baseEventBean) {
        if (!TextUtils.isEmpty(baseEventBean.eTag) && baseEventBean.eTag.equals("im_msg"))
            updateUnreadBadge();
        else if (baseEventBean.eTag.equals(Logger2.buildKey("PhoneMainWebFragment", "reloadWeb"))) {
            reloadWebView5();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rightNavView != null) {
            updateUnreadBadge();
        }


        // Refresh scripts are sent only after isAfterInit reports true, so they are not pushed
        // into a page that has not finished starting.
        if( isAfterInit()) {
            loadJs(JS_REFRESH_DATA);
            loadJs("app_call.index.refresh_todos();");
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeBean) throws Exception {
        // dispatchScheme returns whether it handled the scheme; only unhandled schemes of type 128
        // start the token refresh, and all other unhandled ones are dropped.
        boolean disparched = SchemeDispatcher.dispatchScheme(getActivity(), schemeBean, scanHelper);
        if (!disparched) {
            if (schemeBean.getType() == 128) {
                LogUtil.info("tracer", "token失效了调用");
                refreshToken();
            }
        }

    }

    /**
     * Does nothing when no access token is stored. A reply with error code "0" passes the new
     * token and the same access token to loginWithToken, other codes end quietly, and a failure
     * opens the login screen.
     */
    public final void refreshToken() {
        String accessToken = UserSession.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            ApiClient3.init(getContext()).getTokenByAccessTokenAsync(buildAccessTokenParams(accessToken), new NoBaseObserver<TokenInfoBean>() {
                @Override
                public void onSuccess(TokenInfoBean obj) {
                    if ("0".equals(obj.getError_code()))
                        loginWithToken(obj.getToken(), accessToken);
                }

                @Override
                public void onFailure(String error_code, String reason) {
                    super.onFailure(error_code, reason);
                    AppNavigator.openLogin(HomeWebFragment2.this.getActivity(), true);
                }
            });
        }

    }

    /**
     * Both parameter builders start from BaseParams.getBaseParams and add a single key, token here
     * and access_token in the next one.
     */
    public final Map<String, String> buildTokenParams(String token) {
        Map<String, String> maps = BaseParams.getBaseParams();
        maps.put("token", token);
        return maps;
    }

    public final Map<String, String> buildAccessTokenParams(String accessToken) {
        Map<String, String> maps = BaseParams.getBaseParams();
        maps.put("access_token", accessToken);
        return maps;
    }

    public ScanQrcodeHelper scanHelper;

    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();
        // pageLoaded is set here and never reset in this class.
        pageLoaded = true;
        // Asks the page for its greetings; the page answers by calling the bridge's GetGreetings
        // method.
        loadJs("app_call.common.get_index_greetings()");
        mWebView.evaluateJavascript("", value -> {
            onGreetingsResult(value);
        });
    }

    public static void onGreetingsResult(String value) {

    }

    public final void openScanCode() {
        scanHelper.startScan();
    }

    public final void openScanFace() {
        // The face scan screen is started with key_type 4 and no result is awaited.
        Intent intent = new Intent(getContext(), ScanFaceActivity2.class);
        intent.putExtra("key_type", 4);
        startActivity(intent);
    }

    public final void reloadWebView5() {
        // Does nothing before a WebView exists.
        if (mWebView != null)
            mWebView.reload();
    }

    public final void showScanMenu(View pubView) {
        // Returns early when the fragment has no context or there is no anchor view, and any old
        // menu is dismissed before a new one is built.
        if (getContext() == null ||
                pubView == null)
            return;
        dismissPopup();
        View popupMenus = LayoutInflater.from(getContext()).inflate(R.layout.app_popup_scan_menu_layout, null);
        BubbleLinearLayout bll = (BubbleLinearLayout) popupMenus.findViewById(R.id.bll_parent);
        TextView tvScanCode = (TextView) popupMenus.findViewById(R.id.tv_scan_code);
        TextView tvScanFace = (TextView) popupMenus.findViewById(R.id.tv_scan_face);

        popupBubble
                = new com.cpiz.android.bubbleview.c(popupMenus, bll);
        popupBubble.i(true);
        popupBubble.j(true);
        // Each menu item dismisses the menu before starting its scanner.
        tvScanCode.setOnClickListener(v -> {
            onScanCodeClick(v);
        });

        tvScanFace.setOnClickListener(v -> {
            onScanFaceClick(v);
        });
        // The menu is anchored to the tapped view pubView with an upward arrow style.
        popupBubble.l(pubView, BubbleStyle.ArrowDirection.Up);

    }

    public boolean pageLoaded = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results go to SchemeDispatcher.handleScanResult; any exception it throws is caught
        // here and goes no further than this listener.
        scanHelper.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, String result) {
                try {
                    SchemeDispatcher.handleScanResult(getActivity(), requestCode, resultCode, result);
                } catch (Exception e) {
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the right toolbar button is handled here.
        if (view.getId() == R.id.nav_right) {
            showScanMenu(view);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so fields such as
        // scanHelper, popupBubble and pageLoaded survive while initView sets the views again.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // The menu is dismissed before the view hierarchy it is anchored to is torn down.
        dismissPopup();
        super.onDestroyView();
    }

    private void onScanCodeClick(View v) {
        dismissPopup();
        openScanCode();
    }

    private void onScanFaceClick(View v) {
        dismissPopup();
        openScanFace();
    }

    public final void dismissPopup() {
        if (popupBubble != null) {
            popupBubble.dismiss();
            popupBubble = null;
        }
    }

    public AccountInfo loadAccountInfo() {
        // The realm is opened only for this single read and closed before the result is returned;
        // the result may be null, which loginWithToken handles.
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo loginInfo = realm.getLoginInfo();
        realm.close();
        return loginInfo;
    }

    public final void loginWithToken(final String token, final String accessToken) {
        AccountInfo loginInfo = loadAccountInfo();

        // An empty password is used when there is no stored account or its password is empty.
        final String password =
                loginInfo != null && !TextUtils.isEmpty(loginInfo.getPassword()) ? loginInfo.getPassword() : "";
        LogUtil.info("tracer", "token Login ");
        // requireContext throws IllegalStateException if the fragment is no longer attached at
        // this point.
        ApiClient3.init(requireContext()).getUserInfoByToken(this, buildTokenParams(token), new NoBaseObserver<LoginRetBean>() {
            @Override
            public void onSuccess(LoginRetBean bean) {
                if (bean.getData() != null) {
                    // A flag of 1 sends the user to AccountAccessNewActivity (index 1, request
                    // code 10001) instead of saving the login; a bean with null data does nothing.
                    if (bean.getData().getPwd_reset_flag() == 1) {
                        Intent intent = new Intent(getActivity(), AccountAccessNewActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent, 10001);
                    } else {
                        // The bean is given both tokens before saveLoginInfo stores it, and
                        // finishLogin runs 1000 ms later on the main looper.
                        bean.setAccess_token(accessToken);
                        UserApi userApi = new UserApi();
                        bean.setToken(token);
                        userApi.saveLoginInfo(bean.getData().getLogin(), password, bean, null);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> finishLogin(token, bean),1000);


                    }
                }
            }

            private void finishLogin(String token, LoginRetBean bean) {
                // The session is updated before getWebUrl runs, because getWebUrl reads the token
                // from UserSession and the reloaded page needs the new one.
                UserSession.getInstance().setToken(token);
                UserSession.getInstance().setAccessToken(bean.getAccess_token());
                // The base-class flag is set, the rebuilt URL is loaded, and 2000 ms later the
                // page is reloaded; the no-argument Handler uses the current looper, here the main
                // one.
                isNeedLoadWebview = true;
                String url = getWebUrl();
                if (!TextUtils.isEmpty(url)) {
                    mWebView.loadUrl(url);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.reload();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * An inner class, so its methods can reach the fragment's toolbar views directly.
     */
    public class JavaScriptBridge extends WebAppBridge {


        /**
         * Must run on the UI thread. An empty greeting falls back to the default home text, an
         * empty time hides the subtitle with GONE, and for one app name the subtitle is always
         * hidden.
         */
        private void updateGreetingViews(String greetings, String timeInfo) {
            if (!TextUtils.isEmpty(greetings))
                leftNavView.setText(greetings);
            else
                leftNavView.setText("首页");

            if (!TextUtils.isEmpty(timeInfo)) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(timeInfo);
            } else {
                subTitleView.setText("");
                subTitleView.setVisibility(View.GONE);
            }

            if (BaseApplication.getAppName().equals("xinstitute")) {
                subTitleView.setVisibility(View.GONE);
            }
        }


        @JavascriptInterface
        public void GetGreetings(String greeting_content) {
            try {
                JSONObject jsonObject = new JSONObject(greeting_content);
                String greetings = jsonObject.getString("greetings");
                String time_info = jsonObject.getString("time_info");
                getActivity().runOnUiThread(() -> {
                    updateGreetingViews(greetings, time_info);
                });
            } catch (Exception ex) {
                // called on the JavaScript thread, so the view is updated through post
                leftNavView.post(() -> leftNavView.setText("首页"));
            }
        }
    }


}
