/*
 * Base screen that hosts a WebView, sets it up, writes session cookies for the app's own host and
 * routes page links and JavaScript calls back to subclasses. setWebConfig runs through onWebConfig
 * and finds the WebView and loading wheel by the ids subclasses return, then installs
 * WebPageClient and the bridge. Links in the custom scheme carry a params query that is parsed
 * into a SchemeParamsBean and handled natively. Other links are recorded in backUrlStack, given
 * cookies and loaded in the same view. Calls from page scripts arrive through JsBridge and are
 * passed to onCallback on the activity's handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.widget.ProgressWheel;
import com.base.library.utils.SchemeUtil;
import com.google.gson.GsonBuilder;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebActivity extends BaseToolbarActivity {
    private static final String LOGTAG = LogUtil.buildTag(BaseWebActivity.class);

    /**
     * Built during construction, so it posts to the main thread, on which activities are created;
     * JsBridge uses it to leave the JavaScript calling thread.
     */
    private Handler handler = new Handler();

    /**
     * Prefix of the first token cookie written by setCookies; the token= and loginToken= cookies
     * are written as well, whatever this holds.
     */
    public String cookieKey = "loginToken=";
    public String userAgent = ApiConfig.webviewUserAgent;
    public String scheme = ApiConfig.webviewScheme;
    public WebView mWebView = null;
    public ProgressWheel loadingView = null;
    /**
     * Every non-scheme URL followed by WebPageClient is appended here, and nothing in this class
     * removes entries.
     */
    public List<String> backUrlStack = new ArrayList<>();
    public View mView;

    @Override
    public abstract int getLayoutResId();

    @Override
    public abstract boolean isDisplayHomeAsUpEnabled();

    @Override
    public abstract String getToolbarTitle();

    @Override
    public abstract void initView();

    @Override
    public abstract void initData();

    @Override
    public abstract void dealloc();

    public abstract boolean enableInitWebView();

    public abstract int findViewByIdForWebView();

    public abstract int findViewByIdForLoadingView();

    //是否需要自缩放
    public abstract boolean isInitialScaleEnabled();

    /**
     * The object returned here is registered for page scripts under the name appJs.
     */
    public Object getJavaScript() {
        return new JsBridge();
    }

    /**
     * Width over height as a truncated percentage: a 1080x1920 screen gives 0.5625, so 56.
     */
    private int getScale() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Double val = Double.valueOf(new Double(dm.widthPixels) / new Double(dm.heightPixels));
        int scale = Double.valueOf(val * 100).intValue();
        return scale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onEnableInitWebView() {
        return true;
    }

    @Override
    public void onWebConfig() {
        super.onWebConfig();
        setWebConfig();
    }

    /**
     * True when the URL's host equals the host of ApiConfig.baseUrl or is a subdomain of it,
     * compared case-insensitively; a URL with no host gives false.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(ApiConfig.baseUrl).getHost();
        if (host == null || baseHost == null) {
            return false;
        }
        host = host.toLowerCase();
        baseHost = baseHost.toLowerCase();
        // The leading dot stops a host that merely ends with the same letters, without being a
        // subdomain, from matching.
        return host.equals(baseHost) || host.endsWith("." + baseHost);
    }

    /**
     * Session cookies go only to the app's host, and for such URLs that contain baseUrl they are
     * set on baseUrl itself rather than on the deep page. The cookie store is flushed on every
     * call, even when nothing was set.
     */
    private void setCookies(String url) {
        boolean appHost = isAppHost(url);
        if (appHost && url.contains(ApiConfig.baseUrl)) {
            url = ApiConfig.baseUrl;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (appHost) {
            cookieManager.setCookie(url, cookieKey + UserSession.getInstance().getToken());
            cookieManager.setCookie(url, "token=" + UserSession.getInstance().getToken());
            cookieManager.setCookie(url, "loginToken=" + UserSession.getInstance().getToken());
            cookieManager.setCookie(url, "platform=android");
            cookieManager.setCookie(url, "app_name=" + ApiConstants.appName);
            cookieManager.setCookie(url, "app_version=" + UserSession.getInstance().getVersionName());
            cookieManager.setCookie(url, "device_id=" + UserSession.getInstance().getDeviceId());
            cookieManager.setCookie(url, "screen_size=" + UserSession.getInstance().getScreenResolution());
            cookieManager.setCookie(url, "net_env=" + UserSession.getInstance().getNetStatus());
            cookieManager.setCookie(url, "os=android_" + android.os.Build.VERSION.RELEASE);
            cookieManager.setCookie(url, "device_name=" + android.os.Build.MODEL);
        }
        CookieManager.getInstance().flush();

        LogUtil.info("devuser", "设置cookie " + url);
    }

    // 显示网页加载的环状菊花动画
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(0.0f);
        // Setting the opposite end whenever the wheel reports 0 or 1 keeps it cycling until
        // unShowLoading hides it.
        loadingView.setCallback(new ProgressWheel.Callback() {
            @Override
            public void onProgress(float percentage) {
                if (percentage == 0.0f) {
                    loadingView.setProgress(1f);
                } else if (percentage == 1.0f) {
                    loadingView.setProgress(0);
                }
            }
        });
    }

    // 隐藏网页加载的环状菊花动画
    private void unShowLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @TargetApi(16)
    public void setWebConfig() {
        // Needs the layout to be in place, since both views are found by the subclass's ids; a
        // wrong id leaves the field null and the next settings call throws.
        mWebView = (WebView) findViewById(findViewByIdForWebView());
        loadingView = (ProgressWheel) findViewById(findViewByIdForLoadingView());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebPageClient());

        // debug模式
        WebView.setWebContentsDebuggingEnabled(ApiConstants.isDebug());
        mWebView.addJavascriptInterface(getJavaScript(), "appJs");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        if (isInitialScaleEnabled()) {
            // 设置默认缩放大小
            mWebView.setInitialScale(getScale());
        }
        mWebView.getSettings().getUserAgentString();
        //设置定位的数据库路径
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setGeolocationDatabasePath(dir);

        //启用数据库
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    // 筛选url
    public abstract void shouldOverrideUrl(SchemeParamsBean bean) throws Exception;

    public void shouldOverrideUrlForJSON(String data) throws Exception {

    }

    // 是否可以返回上一个页面
    public void setWebviewBackEnable(boolean enable) {
    }

    public void reloadWebView() {
        mWebView.reload();
    }

    /**
     * 加载url
     */
    public void loadWebViewUrl(String url) {
        // 同步cookie
        setCookies(url);
        // Cookies are written before loading so that the first request for this URL already
        // carries them.
        mWebView.loadUrl(url);
    }

    /**
     * Shows the wheel while a page loads, replaces a failed load with the server's 404 page and
     * decides how each followed link is handled.
     */
    public class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.info(LOGTAG, "onPageFinished-url:" + url);
            unShowLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.info(LOGTAG, "onPageStarted-url:" + url);
            showLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl2) {
            super.onReceivedError(view, errorCode, description, failingUrl2);
            // Skipped for one app name, and skipped when the 404 page itself failed, so a failing
            // error page is not loaded again and again.
            if (!BaseApplication.getAppName().equals("bjyzsy")
                    && !(ApiConfig.baseUrl + "/web/Info/page404").equals(failingUrl2)) {
                view.loadUrl(ApiConfig.baseUrl + "/web/Info/page404");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.info(LOGTAG, "shouldOverrideUrlLoading-url:" + url);

            Uri uri = Uri.parse(url);
            Uri.Builder buildView = uri.buildUpon();
            uri = buildView.build();

            // Links in the app scheme are never loaded as pages: their params query holds JSON
            // that is read into a SchemeParamsBean, with NumberTypeAdapter handling int, Integer
            // and long fields.
            if (uri.getScheme() != null && uri.getScheme().equals(scheme)) {

                try {
                    LogUtil.info(LOGTAG, "uri.getQueryParameter():" + uri.getQueryParameter("params"));

                    // 筛选url
                    SchemeParamsBean bean = new GsonBuilder()
                            .registerTypeAdapter(int.class, new NumberTypeAdapter())
                            .registerTypeAdapter(Integer.class, new NumberTypeAdapter())
                            .registerTypeAdapter(long.class, new NumberTypeAdapter())
                            .create().fromJson(uri.getQueryParameter("params"), SchemeParamsBean.class);

                    // SchemeUtil.doCommonAction gets the bean first, and the subclass's
                    // shouldOverrideUrl sees it only when that returns false.
                    if (!SchemeUtil.doCommonAction(BaseWebActivity.this, bean)) {
                        shouldOverrideUrl(bean);
                    }

                } catch (Exception e) {
                    // Parse and handling errors are shown through ErrorHandler instead of
                    // propagating, and the link still counts as handled.
                    ErrorHandler.showException(getBaseContext(), e);
                }

                return true;
            } else {
                // Other links are loaded by this view with cookies applied; returning true keeps
                // the WebView from also loading the URL by itself.
                backUrlStack.add(url);
                setWebviewBackEnable(true);
                setCookies(url);
                view.loadUrl(url);
                return true;
            }
        }
    }

    // 回调
    public void onCallback(SchemeParamsBean bean) throws Exception {

    }

    public class JsBridge extends WebAppBridge {

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void callBack(String data) {
            LogUtil.info(LOGTAG, "callBack_data:" + data);
            // Parsing happens on the calling thread, so malformed JSON throws here before anything
            // is posted; only onCallback is moved to the handler's thread.
            final SchemeParamsBean bean = new GsonBuilder().create().fromJson(data, SchemeParamsBean.class);
            // 从非ui线程回调主线程
            handler.post(new Runnable() {

                @Override
                public void run() {
                    LogUtil.info(LOGTAG, "callBack:" + String.valueOf(bean));
                    try {
                        // Exceptions from the subclass's handling are shown through ErrorHandler
                        // instead of escaping the posted Runnable.
                        onCallback(bean);
                    } catch (Exception e) {
                        ErrorHandler.showException(BaseWebActivity.this, e);
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Child views are removed and the WebView is destroyed before super.onDestroy, and the
        // field is cleared so the activity drops its reference.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cookie syncing stops only when the subclass enables the WebView, matching the startSync
        // guard in onResume; the page-end event is named after the concrete subclass.
        if (enableInitWebView())
            // 同步cookies
            CookieSyncManager.getInstance().stopSync();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onPause(this);
        super.onPause();
        // 屏蔽掉键盘
        KeyboardVisibilityWatcher.hideKeyboard(BaseWebActivity.this,
                BaseWebActivity.this.getWindow().getDecorView());
        VoicePlayer2.stopCurrent();
    }

    @Override
    public void onResume() {
        if (enableInitWebView())
            CookieSyncManager.getInstance().startSync();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
        super.onResume();
    }

    public void setSyncCookie(String url) {
        setCookies(url);
    }


    /**
     * Returns true after stepping back in WebView history, and false when there is no history,
     * leaving back handling to the caller.
     */
    public boolean webviewBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


}
