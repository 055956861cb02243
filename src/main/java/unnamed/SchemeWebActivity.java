/*
 * A base activity that hosts a web view, sets it up in setWebConfig (run from onWebConfig) and
 * leaves the layout, view ids, title and custom-scheme handling to subclasses. Every navigation
 * passes through SchemeWebViewClient. A URL with the configured scheme carries a JSON "params"
 * query value, which is parsed into a SchemeParamsBean and offered first to
 * SchemeUtil.doCommonAction and then to shouldOverrideUrl. Other URLs load in place, or open
 * through an ACTION_VIEW intent when their host differs from the current page. mWebView and
 * loadingView stay null until setWebConfig runs.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.ObservableWebView;
import com.base.library.greendroid.widget.ProgressWheel;
import com.base.library.utils.SchemeUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public abstract class SchemeWebActivity extends BaseToolbarActivity {

    /**
     * Built once from this class and shared with the client's logs and with getLogTag.
     */
    private static final String LOGTAG = LogUtil.buildTag(SchemeWebActivity.class);
    /**
     * setCookies joins this prefix with the session token, so a subclass can change it before
     * cookies are written.
     */
    public String cookieKey = "loginToken=";

    public android.view.View mView;

    /**
     * setWebConfig applies this; scheme is compared case-sensitively with each URL's scheme in
     * shouldOverrideUrlLoading.
     */
    public String userAgent = ApiConfig.webviewUserAgent;
    public String scheme = ApiConfig.webviewScheme;

    /**
     * reloadWebView and loadWebViewUrl dereference this without a check, so they must follow
     * setWebConfig and precede onDestroy.
     */
    public ObservableWebView mWebView = null;
    public ProgressWheel loadingView = null;
    private Handler handler = new Handler();

    /**
     * setWebConfig registers the returned object under the name "appJs" for page scripts; override
     * it to expose a different bridge.
     */
    public Object getJavaScript() {
        return new WebAppBridge();
    }

    @Override
    public abstract void dealloc();

    /**
     * When this is true, cookie sync is stopped in onPause and started in onResume.
     */
    public abstract boolean enableInitWebView();

    @Override
    public abstract int getLayoutResId();

    @Override
    public abstract String getToolbarTitle();

    @Override
    public abstract void initData();

    @Override
    public abstract void initView();

    @Override
    public abstract boolean isDisplayHomeAsUpEnabled();

    /**
     * setWebConfig looks up this id and the loading-view id, so the layout must contain views of
     * those types.
     */
    public abstract int findViewByIdForWebView();

    public abstract int findViewByIdForLoadingView();

    /**
     * When this is true, setWebConfig sets the initial scale from getScale.
     */
    public abstract boolean isInitialScaleEnabled();

    //由子类处理自定义 scheme 的跳转
    public abstract void shouldOverrideUrl(SchemeParamsBean data) throws Exception;

    public void shouldOverrideUrlForJSON(String json) throws Exception {
    }

    ;

    public void onCallback(SchemeParamsBean data) throws Exception {
    }

    ;

    public static String getLogTag() {
        return LOGTAG;
    }

    /**
     * Drives the loading wheel from page start and finish, shows the bundled error page, and
     * routes custom-scheme URLs to the handlers.
     */
    public class SchemeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.info(LOGTAG, "onPageFinished-url:" + url);
            // The wheel is hidden whenever a page finishes, including the error page loaded after
            // a failure.
            hidePageLoading(SchemeWebActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showPageLoading(SchemeWebActivity.this);
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadUrl("file:///android_asset/www/error.html");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Uri uri = Uri.parse(url).buildUpon().build();
            LogUtil.info(LOGTAG, "uri:" + uri.getScheme());
            if (uri.getScheme() == null || !uri.getScheme().equals(scheme)) {
                // Another site leaves for the browser, out of reach of the app's script bridge.
                if (view.getUrl() != null && !TextUtils.equals(uri.getHost(), Uri.parse(view.getUrl()).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                // The link is on the same host, or no page is loaded yet, so it opens in this
                // view; returning true keeps the default loader from also handling it.
                view.loadUrl(url);
                return true;
            }
            try {
                LogUtil.info(LOGTAG, "uri.getQueryParameter():" + uri.getQueryParameter("params"));
                // Gson returns null for a missing params value, and that null data is passed on
                // unchanged.
                final SchemeParamsBean data = new GsonBuilder().create().fromJson(uri.getQueryParameter("params"), SchemeParamsBean.class);
                // true means the shared handler consumed the action, so the subclass never sees
                // it.
                boolean ret = SchemeUtil.doCommonAction(SchemeWebActivity.this, data);
                if (ret) {
                    return true;
                } else {
                    shouldOverrideUrl(data);
                }
            } catch (Exception e) {
                // Parse errors and exceptions from either handler are reported here rather than
                // thrown out of the callback.
                ErrorHandler.showException(SchemeWebActivity.this.getBaseContext(), e);
            }
            // Custom-scheme URLs are always consumed, so they never load as pages.
            return true;
        }
    }

    /**
     * Each cookie is set separately as one name=value pair on the given host, and the flush at the
     * end persists the whole set.
     */
    private void setCookies(final String host) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(host, cookieKey + UserSession.getInstance().getToken());
        cookieManager.setCookie(host, "platform=android");
        cookieManager.setCookie(host, "app_name=" + ApiConstants.appName);
        cookieManager.setCookie(host, "app_version=" + UserSession.getInstance().getVersionName());
        cookieManager.setCookie(host, "device_id=" + UserSession.getInstance().getDeviceId());
        cookieManager.setCookie(host, "screen_size=" + UserSession.getInstance().getScreenResolution());
        cookieManager.setCookie(host, "net_env=" + UserSession.getInstance().getNetStatus());
        cookieManager.setCookie(host, "os=" + "android_" + Build.VERSION.RELEASE);
        cookieManager.setCookie(host, "device_name=" + Build.MODEL);
        CookieManager.getInstance().flush();
    }

    /**
     * Width over height as a truncated percentage. For 1080×1920 this gives 0.5625 × 100 = 56.25,
     * so 56, and a portrait screen yields a value below 100.
     */
    private int getScale() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Double val = new Double(metrics.widthPixels) / new Double(metrics.heightPixels);
        val = val * 100d;
        return val.intValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void reloadWebView() {
        mWebView.reload();
    }

    /**
     * Writes the session and device cookies without loading a page.
     */
    public void setSyncCookie(String host) {
        setCookies(host);
    }

    /**
     * The argument is the full URL, used both as the cookie target and as the address to load.
     */
    public void loadWebViewUrl(String host) {
        setCookies(host);
        String url=host;

        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before setWebConfig. Removing child views
        // before destroy detaches them, and clearing the field blocks later use.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Mirrors the startSync in onResume under the same condition.
        if (enableInitWebView()) {
            CookieSyncManager.getInstance().stopSync();
        }
        // Pages are tracked under the concrete subclass's simple name, ending the page before the
        // session pause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd(SchemeWebActivity.this.getClass().getSimpleName());
        MobclickAgent.onPause(SchemeWebActivity.this);
        super.onPause();
        KeyboardUtil.hideKeyboard(this, this.getWindow().getDecorView());
        //停止多媒体
        VoicePlayer2.stopCurrent();

    }

    @Override
    public void onResume() {
        if (enableInitWebView()) {
            CookieSyncManager.getInstance().startSync();
        }
        MobclickAgent.onPageStart(SchemeWebActivity.this.getClass().getSimpleName());
        MobclickAgent.onResume(SchemeWebActivity.this);
        super.onResume();
    }

    @Override
    public boolean onEnableInitWebView() {
        return true;
    }


    //显示加载框
    public static void showPageLoading(SchemeWebActivity self) {
        // These static helpers let the web view client reach the private show and hide methods
        // through the activity.
        self.showLoading();
    }

    //隐藏加载框
    public static void hidePageLoading(SchemeWebActivity self) {
        self.unShowLoading();
    }

    private void unShowLoading() {
        // INVISIBLE keeps the wheel's layout space, so content does not shift between loads.
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each page start resets the progress to 0 and replaces the callback. The callback flips the
     * target between 1 and 0 whenever an end is reached, so the wheel cycles until it is hidden.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(0.0f);
        loadingView.setCallback(new ProgressWheel.ProgressCallback() {
            @Override
            public void onProgressUpdate(float r) {
                if (r == 0) {
                    loadingView.setProgress(1.0f);
                } else if (r == 1) {
                    loadingView.setProgress(0.0f);
                }
            }
        });
    }

    @Override
    public void onWebConfig() {
        // The base configuration runs first, then this class binds and sets up the views.
        super.onWebConfig();
        setWebConfig();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setWebConfig() {
        // A missing id makes findViewById return null, which fails on the first settings call; a
        // view of the wrong type fails the cast.
        mWebView = (ObservableWebView) findViewById(findViewByIdForWebView());

        loadingView = (ProgressWheel) findViewById(findViewByIdForLoadingView());

        // JavaScript must be on for the "appJs" bridge and the page's scheme links to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Pages loaded from file URLs may not read other files or cross-origin content, including
        // the bundled error page.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        mWebView.getSettings().setGeolocationEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new SchemeWebViewClient());

        // Remote debugging follows the app's web-debug flag.
        WebView.setWebContentsDebuggingEnabled(ApiConstants.isWebDebugEnabled());

        // The bridge is added before any page loads, so the first page can already call it.
        mWebView.addJavascriptInterface(getJavaScript(), "appJs");

        //移除系统注入的 JavaScript 接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        if (isInitialScaleEnabled()) {
            mWebView.setInitialScale(getScale());
        }

    }


    public void toast(String text) {
        // A long toast shown on this activity's context.
        Toast.makeText(SchemeWebActivity.this, text, Toast.LENGTH_LONG).show();
    }


}
