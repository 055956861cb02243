/*
 * Hosts the home web page under a toolbar whose look depends on the running app name. getWebUrl
 * picks the page route and appends the session token and the encoded server address. After the
 * page loads, the fragment asks it for greetings, and the reply through GreetingsBridge fills the
 * toolbar title and subtitle on the UI thread. The right button starts a QR scan, and its badge
 * reflects unread messages. Resuming and incoming events refresh the badge, the page data or the
 * whole page.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.widget.BadgeView;
import com.base.library.utils.VestReflect;
import com.prilemex.applibrary.R;

import java.net.URLEncoder;

import org.json.JSONObject;

public class HomeWebFragment extends WebFragmentBase implements View.OnClickListener {
    public Toolbar toolbar;

    public TextView leftNav, rightNav;

    public TextView subTitle;

    public LinearLayout searchBar;

    public ScanQrcodeHelper scanner;
    public BadgeView badgeView;

    public boolean greetingsShown = false;

    public LinearLayout rootView;

    @Override
    public String getWebUrl() {

        String url;

        // "xuehu" uses the bdsAppIndex route and every other app the appIndex route; "xinstitute"
        // then overwrites either with the zeroService route.
        if (BaseApplication.getAppName().equals("xuehu")) {
            url = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/bdsAppIndex";
        } else {
            String baseUrl = SchemeDispatcher.getHomepageUrl(getContext());
            url = baseUrl + "#/wsvd/index/indexWebapp/appIndex";
        }

        if (BaseApplication.getAppName().equals("xinstitute")) {
            url = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/index/indexWebapp/zeroService";
        }

        // The token and the URL-encoded server address are added as query parameters after the
        // hash route.
        url += "?token=" + UserSession.instance().getToken();
        url = url + "&server_address=" + URLEncoder.encode(ApiConfig.baseUrl);

        String originUrl = ApiConfig.baseUrl + "/wsvd/index/indexWebapp/appIndex";
        // When the base URL contains this host, the plain appIndex path on the server is returned
        // instead, with no hash route, token or server address.
        if (ApiConfig.baseUrl.contains("campus.example")) {
            return originUrl;
        } else {
            return url;
        }

    }


    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.frgRootView);
        toolbar = view.findViewById(R.id.search_toolbar);

        leftNav = view.findViewById(R.id.nav_left);
        subTitle = view.findViewById(R.id.sub_title);
        rightNav = view.findViewById(R.id.nav_right);
        searchBar = view.findViewById(R.id.nav_search);
        // INVISIBLE hides the search bar but keeps its space in the toolbar layout.
        searchBar.setVisibility(View.INVISIBLE);

        leftNav.setText("服务");
        rightNav.setVisibility(View.VISIBLE);
        scanner = new ScanQrcodeHelper(getActivity());

        Drawable scanDrawable;
        // These two app names get the white variant of the scan icon.
        if (BaseApplication.getAppName().equals("ixmeno") || BaseApplication.getAppName().equals("shenzhenwan")) {
            scanDrawable = getResources().getDrawable(R.drawable.icon_home_scan_white);
        } else {
            scanDrawable = getResources().getDrawable(R.drawable.icon_home_scan);
        }
        scanDrawable.setBounds(0, 0, scanDrawable.getIntrinsicWidth(), scanDrawable.getIntrinsicHeight());
        badgeView = new BadgeView(getContext());
        badgeView.setTextColor(Color.parseColor("#FF8181"));
        badgeView.setText("");
        // With hide-on-null set, refreshBadge hides the badge by setting null text and shows it by
        // setting "1".
        badgeView.setHideOnNull(true);
        badgeView.setClickable(false);
        badgeView.setFocusable(false);
        ToolbarUtils.configure(getActivity(), false, rootView, toolbar, 1, true, leftNav, null, null, 0);
        rightNav.setOnClickListener(this);

        // These per-app colors and backgrounds are applied after the shared configure call, so
        // they are the last values set.
        if (BaseApplication.getAppName().equals("ixmeno")) {
            VestReflect vestReflect = new VestReflect();
            toolbar.setBackgroundResource(vestReflect.getToolBarBackgroundImgRes());
            leftNav.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        if (BaseApplication.getAppName().equals("shenzhenwan")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_app_manager_background_szbs));
            leftNav.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            subTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    @Override
    public void initWebData() {
        super.initWebData();
        // Only in the test environment, one second after web setup, any cached webview console
        // message is shown as a long toast.
        if (ApiConstants.isTestEnv) {
            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    String consoleMsg = SchemeRouter.getAppCacheValue("webview_console");
                    if (!TextUtils.isEmpty(consoleMsg)) {
                        Toast.makeText(getActivity(), consoleMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }, 1000);
        }

        refreshBadge();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_right) {
            scanner.startScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // rightNav is null until initView has run, and refreshBadge reads its visibility.
        if (rightNav != null) {
            refreshBadge();
        }

        // Once the page is initialised, each resume asks it to refresh its data and its to-do
        // list.
        if (isAfterInit()) {
            loadJs(JS_REFRESH_DATA);
            loadJs("app_call.index.refresh_todos();");
        }
    }

    @Override
    public Object getJavaScript() {
        return new GreetingsBridge();
    }

    @Override
    public int getLayoutId() {
        return R.layout.phone_main_web_fragment;
    }

    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();

        greetingsShown = true;
        // Asks the page for greetings; GreetingsBridge.GetGreetings is the entry point that
        // updates the toolbar from a JSON reply.
        loadJs("app_call.common.get_index_greetings()");

        this.mWebView.evaluateJavascript("", s -> onEvaluated(s));
    }

    public static void onEvaluated(String s) {
    }

    /**
     * Methods marked JavascriptInterface are called from page script on a non-UI thread, which is
     * why every view update here is posted with runOnUiThread.
     */
    public class GreetingsBridge extends WebAppBridge {
        @JavascriptInterface
        public void GetGreetings(final String json) {
            LogUtil.info("devtag", "str11 " + json);
            try {
                // Both "greetings" and "time_info" are required, because getString throws if
                // either is missing. Any parse error falls back to the default home title.
                JSONObject js = new JSONObject(json);
                String velve = js.getString("greetings");
                String time = js.getString("time_info");

                getActivity().runOnUiThread(() -> updateGreetings(velve, time));

            } catch (Exception ee) {
                Log.i("devtag", "eeee " + ee.toString());
                getActivity().runOnUiThread(() -> leftNav.setText("首页"));
            }
        }

        private void updateGreetings(String velve, String time) {
            // An empty greeting restores the default title. An empty time hides the subtitle with
            // GONE, so it takes no space.
            if (!TextUtils.isEmpty(velve)) {
                leftNav.setText(velve);
            } else {
                leftNav.setText("首页");
            }
            if (!TextUtils.isEmpty(time)) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(time);
            } else {
                subTitle.setText("");
                subTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        SchemeDispatcher.dispatchScheme(getActivity(), schemeParamsBean, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as the scanner and the badge across
        // configuration changes instead of recreating the fragment.
        this.setRetainInstance(true);
    }

    @Override
    public void onGetEvent(@NonNull BaseEventBean event) {
        // An "im_msg" event refreshes the unread badge; the event key built for reloadWeb reloads
        // the current page.
        if (!TextUtils.isEmpty(event.eTag) && event.eTag.equals("im_msg")) {
            refreshBadge();
        } else if (event.eTag.equals(Logger2.buildKey("PhoneMainWebFragment", "reloadWeb"))) {
            reloadPage();
        }
    }

    public final void reloadPage() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public final void refreshBadge() {
        // The badge shows "1", not the actual count, whenever any message is unread and the scan
        // button is visible; otherwise null text hides it.
        if (new HuanxinLoginHelper().getUnreadCount(getActivity()) > 0 && rightNav.getVisibility() == View.VISIBLE) {
            badgeView.setText("1");
        } else {
            badgeView.setText(null);
        }
    }
}
