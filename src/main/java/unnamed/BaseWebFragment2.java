/*
 * Base fragment for pages shown in the com.tencent.smtt WebView. Subclasses supply the layout, the
 * loading view id, view setup and data loading. onCreateView builds the root view once and
 * configures the WebView between initView and initData when enableInitWebView returns true. URLs
 * are loaded after session cookies are written for them, and navigation goes through
 * BaseWebViewClient. That client turns links with the configured custom scheme into a JSON
 * parameter object and handles it as back navigation, as a common action, or by the subclass. The
 * fragment listens on the event bus from onCreate to onDestroy and reports page start and end to
 * analytics.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.widget.ProgressWheel;
import com.base.library.retrofit.adapter.BooleanTypeAdapter;
import com.base.library.retrofit.adapter.DoubleTypeAdapter;
import com.base.library.retrofit.adapter.FloatTypeAdapter;
import com.base.library.retrofit.adapter.IntTypeAdapter;
import com.base.library.retrofit.adapter.LongTypeAdapter;
import com.base.library.retrofit.adapter.StringDefaultTypeAdapter;
import com.base.library.utils.SchemeUtil;
import com.google.gson.GsonBuilder;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWebFragment2 extends Fragment {
    public static final String TAG = LogUtil.buildTag(BaseWebFragment2.class);
    public WebView webView;
    public boolean firstLoad = true;
    /**
     * False while onCreateView builds the view, and true once initData has returned.
     */
    public boolean viewInitialized = false;
    public View rootView;
    /**
     * Scripts meant for loadJs that ask the page to refresh its data; the next field reaches the
     * same function through window.
     */
    public String refreshJs = "app_call.common.refresh_data();";
    public String refreshJsWithWindow = "window.app_call.common.refresh_data();";
    /**
     * Cookie name prefix; setCookies appends the current session token to it.
     */
    public String loginTokenPrefix = "loginToken=";
    public String userAgent = ApiConfig.webviewUserAgent;
    public String schemeName = ApiConfig.webviewScheme;
    public ProgressWheel loadingWheel = null;

    /**
     * 是否允许处理javascript发送的关闭当前页面和页面返回上一级的请求
     */
    public boolean navigable = true;

    /**
     * Set while shouldOverrideUrlLoading handles a URL. A nested call during that time returns
     * true without loading anything.
     */
    public boolean handlingUrl = false;

    /**
     * Queried in onCreate, onCreateView, onPause and onResume; true turns on WebView configuration
     * and analytics page tracking.
     */
    public abstract boolean enableInitWebView();

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    public void onFinishLoadWebPage() {
    }

    public void onGetPageTitle(String title) {

    }

    /**
     * An empty URL only shows an error toast. Otherwise cookies are written for the URL first, so
     * the load request can carry them.
     */
    public void loadWebViewUrl(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // Cookie errors are swallowed so the page still loads without them.
        try {
            setCookies(context, url);
        } catch (Exception e) {
        }

        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.getDefault().register(this);
        enableInitWebView();
        // The instance is retained across configuration changes, so rootView and webView survive
        // and onCreateView can hand back the same view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the stored rootView
        // unchanged.
        if (rootView == null) {
            // The base URL and home path are refreshed before views are built, so setup code and
            // the server_address cookie see current values; onResume repeats this.
            ApiConfig.baseUrl = ApiConfig.getBaseUrl();
            ApiConfig.homeIndexPath = ApiConfig.getHomeIndexPath();
            viewInitialized = false;
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
            if (enableInitWebView()) {
                // This runs after initView and before initData, so initView or prepareWebSettings
                // must assign webView, and initData can already load pages.
                setWebConfig(rootView);
            }
            initData();
            viewInitialized = true;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        VoicePlayer2.stopCurrent();
        if (enableInitWebView()) {
            // Ends the analytics page that onResume started, using the class's simple name as the
            // page name.
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        enableInitWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enableInitWebView()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        ApiConfig.baseUrl = ApiConfig.getBaseUrl();
        ApiConfig.homeIndexPath = ApiConfig.getHomeIndexPath();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached and stopped, scripts are disabled and history cleared, and
            // destroy comes last because nothing may be called on it afterwards.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Matches the registration in onCreate, so the bus holds no reference to the destroyed
        // fragment.
        EventBus2.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Removes every "javascript:" prefix, because evaluateJavascript takes bare script; for
     * example, "javascript:app_call.common.refresh_data();" becomes the refreshJs text. The result
     * value is discarded, and the script is logged even when nothing runs.
     */
    public void loadJs(String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            if (script.contains("javascript:")) {
                script = script.replaceAll("javascript:", "");
            }
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
        LogUtil.debug(TAG, "jsStr = " + script);
    }

    /**
     * 是否正在处理界面跳转
     */
    public boolean redirectHttpUrl(String url) {
        return false;
    }

    /**
     * Delivered on the main thread. Exceptions from onGetEvent are logged here, so a failing
     * subclass handler does not reach the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(BaseEventBean eventBean) {
        LogUtil.debug(TAG, "eventBean = " + eventBean);
        try {
            onGetEvent(eventBean);
        } catch (Exception e) {
            LogUtil.logError(TAG, "onEventBusMessage", e);
        }
    }

    public void onGetEvent(@NonNull BaseEventBean eventBean) {
    }

    /**
     * Sets one cookie per key for the URL: session token, platform, app name and version, device
     * id, screen size, network state, OS release, device model and the current base URL. It then
     * flushes so they are stored before the load. An empty URL sets nothing.
     */
    public final void setCookies(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, loginTokenPrefix + UserSession.getInstance().getToken());
        cookieManager.setCookie(url, "platform=android");
        cookieManager.setCookie(url, "app_name=" + ApiConstants.appName);
        cookieManager.setCookie(url, "app_version=" + UserSession.getInstance().getVersionName());
        cookieManager.setCookie(url, "device_id=" + UserSession.getInstance().getDeviceId());
        cookieManager.setCookie(url, "screen_size=" + UserSession.getInstance().getScreenResolution());
        cookieManager.setCookie(url, "net_env=" + UserSession.getInstance().getNetStatus());
        cookieManager.setCookie(url, "os=android" + "_" + Build.VERSION.RELEASE);
        cookieManager.setCookie(url, "device_name=" + Build.MODEL);
        cookieManager.setCookie(url, "server_address=" + ApiConfig.baseUrl);
        LogUtil.debug(TAG, "setCookies URL=" + url + " server_address=" + ApiConfig.baseUrl);

        CookieManager.getInstance().flush();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebConfig(View rootView) {
        prepareWebSettings();

        if (findViewByIdForLoadingView() != 0) {
            loadingWheel = (ProgressWheel) rootView.findViewById(findViewByIdForLoadingView());
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        LogUtil.debug(TAG, "userAgent = " + userAgent);
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, the normal cache policy.
        webView.getSettings().setCacheMode(-1);
        // 8 * 1024 * 1024 bytes is 8 MiB of application cache, stored in the app cache directory
        // set below.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webView.getSettings().setAllowFileAccess(true);    // 是否可访问本地文件
        webView.getSettings().setAppCacheEnabled(true);    // 是否使用缓存
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        ApiConstants.testEnv.booleanValue();
        webView.setWebChromeClient(new BaseChromeClient(null));
        // SslErrorWebViewClient extends BaseWebViewClient, so the scheme handling and loading
        // indicator defined below apply to this fragment.
        webView.setWebViewClient(new SslErrorWebViewClient(this));
        webView.getSettings().setTextZoom(100); // 固定大小

        // webView处理与js的交互
        webView.addJavascriptInterface(getJavaScript(), "appJs");

        // 允许H5的调试
        WebView.setWebContentsDebuggingEnabled(ApiConstants.isDebugEnabled());
        new LogCleaner().clearLog();
        // A test environment turns content debugging on even when the debug flag above is off.
        if (ApiConstants.testEnv) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Removes any interfaces registered under these three names, leaving appJs as the
        // interface this method adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Resource id of the ProgressWheel in the layout, or 0 when the page has none; 0 skips the
     * wheel lookup and the hide in onPageFinished.
     */
    public abstract int findViewByIdForLoadingView();

    /**
     * 注入webview的Js接口
     */
    public Object getJavaScript() {
        return new WebAppBridge();
    }

    public abstract void prepareWebSettings();

    public abstract void shouldOverrideUrl(SchemeParamsBean params) throws Exception;

    /**
     * Inner class, so it reads and writes the fragment's fields and needs an enclosing fragment
     * instance, as SslErrorWebViewClient supplies.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The title callback, debug toast, finish hook and hiding the wheel run only when the
            // reported progress is 100.
            if (webView.getProgress() == 100) {
                LogUtil.info(TAG, "onPageFinished-url:" + url);
                CookieManager.getInstance().getCookie(url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    onGetPageTitle(title);
                }
                if (DebugModeChecker.isDebugMode()) {
                    // Debug builds toast the finished URL, limited by toastShown to one toast per
                    // fragment.
                    toastUrlInfo(url);
                }
                onFinishLoadWebPage();
                if (findViewByIdForLoadingView() != 0) {
                    unShowLoading();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (findViewByIdForLoadingView() != 0) {
                // With no loading view id, only three specific app names still call showLoading.
                showLoading();
            } else {
                if (BaseApplication.getAppName().equals("fangcaoHD")
                        || BaseApplication.getAppName().equals("padSt")
                        || BaseApplication.getAppName().equals("padte")) {
                    showLoading();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Re-entry guard: while one URL is being handled, any other is consumed without
            // loading.
            if (handlingUrl) {
                return true;
            }
            handlingUrl = true;
            // The scheme picks one of three paths: the custom scheme is parsed here, http or https
            // goes to redirectHttpUrl, and anything else loads in this WebView.
            Uri uri = Uri.parse(url).buildUpon().build();
            if (uri.getScheme() != null && uri.getScheme().equals(schemeName)) {
                try {
                    LogUtil.info(TAG, "uri.getQueryParameter():" + uri.getQueryParameter("params"));
                    LogUtil.info("webtrace", "uri.getQueryParameter():" + uri.getQueryParameter("params"));
                    new GsonBuilder().create();
                    // The params query value is read as JSON into SchemeParamsBean through the
                    // library's type adapters. For example, a custom-scheme link whose params is
                    // {"type":4} gives a bean whose getType() returns 4.
                    SchemeParamsBean params = new GsonBuilder()
                            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                            .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                            .registerTypeAdapter(float.class, new FloatTypeAdapter())
                            .registerTypeAdapter(String.class, new StringDefaultTypeAdapter())
                            .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                            .registerTypeAdapter(int.class, new IntTypeAdapter())
                            .registerTypeAdapter(Intent.class, new IntTypeAdapter())
                            .registerTypeAdapter(long.class, new LongTypeAdapter())
                            .registerTypeAdapter(Long.class, new LongTypeAdapter())
                            .create()
                            .fromJson(uri.getQueryParameter("params"), SchemeParamsBean.class);
                    // When navigable is false, every parsed request goes to the subclass,
                    // including type 4 and common actions.
                    if (navigable) {
                        // Type 4 means back: WebView history first, then the activity's back
                        // handling when there is no history.
                        if (params.getType() == 4) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                getActivity().onBackPressed();
                            }
                        } else if (SchemeUtil.doCommonAction(getActivity(), params)) {

                        } else {
                            shouldOverrideUrl(params);
                        }
                    } else {
                        shouldOverrideUrl(params);
                    }
                } catch (Exception e) {
                    LogUtil.info("webtrace", "error " + e.toString());
                    ErrorHandler.showException(getActivity(), e);
                }
                handlingUrl = false;
                return true;
            } else if (uri.getScheme() != null && (uri.getScheme().equals("http") || uri.getScheme().equals("https")) && redirectHttpUrl(url)) {
                handlingUrl = false;
                return true;
            }
            // Any other URL, including http links the subclass declined, loads in this same
            // WebView; returning true stops the default handling.
            view.loadUrl(url);
            handlingUrl = false;
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Shows the wheel at 0 and installs a callback that sets the target to 1 when progress reports
     * 0, and back to 0 when it reports 1, so the wheel cycles until unShowLoading hides it.
     * loadingWheel must already be set by setWebConfig.
     */
    public final void showLoading() {
        loadingWheel.setVisibility(View.VISIBLE);
        loadingWheel.setProgress(0.0f);
        loadingWheel.setCallback(new ProgressWheel.Callback() {
            @Override
            public void onProgress(float percent) {
                if (percent == 0.0f) {
                    loadingWheel.setProgress(1.0f);
                } else if (percent == 1.0f) {
                    loadingWheel.setProgress(0.0f);
                }
            }
        });
    }

    /**
     * Keeps the debug URL toast to the first finished page of this fragment.
     */
    public boolean toastShown = false;

    public final void toastUrlInfo(String url) {
        if (!toastShown) {
            toastShown = true;
            LogUtil.showToast(getContext(), url);
        }
    }

    public final void unShowLoading() {
        loadingWheel.setVisibility(View.INVISIBLE);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
}
