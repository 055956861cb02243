/*
 * An abstract activity base that hosts a WebView for app pages. Subclasses supply the view ids and
 * the hooks that handle commands. onWebConfig calls setWebConfig, which finds the WebView and the
 * ProgressWheel, applies the settings, installs PageWebViewClient and exposes JsInterface to page
 * script as "appJs". Links that use the app scheme carry JSON in their "params" query parameter.
 * That JSON is parsed into a SchemeParamsBean and passed to SchemeUtil.doCommonAction, then to the
 * subclass. Other links either load in place or open in an external app. loadWebViewUrl writes
 * session and device cookies before it loads a page, and the lifecycle methods pair cookie sync,
 * analytics page tracking and WebView teardown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.ProgressWheel;
import com.base.library.utils.SchemeUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebActivity2 extends BaseToolbarActivity {
    /**
     * list() returns this tag, and every log line in the class uses it.
     */
    public static final String logTag = LogUtil.buildTag(BaseWebActivity2.class);

    @Override
    public abstract void dealloc();

    /**
     * Guards the CookieSyncManager startSync call in onResume and the stopSync call in onPause.
     */
    public abstract boolean enableInitWebView();

    /**
     * When true, setWebConfig sets getScale() as the WebView's initial scale.
     */
    public abstract boolean isInitialScaleEnabled();

    /**
     * Receives the app-scheme commands that SchemeUtil.doCommonAction did not handle. Any
     * exception thrown here is caught in shouldOverrideUrlLoading and passed to ErrorHandler.
     */
    public abstract void shouldOverrideUrl(SchemeParamsBean schemeParam) throws Exception;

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
     * Layout id that setWebConfig looks up and casts to the SDK WebView, so it must point at that
     * view type.
     */
    public abstract int findViewByIdForWebView();

    /**
     * Layout id that setWebConfig casts to ProgressWheel; showLoading and unShowLoading drive that
     * view.
     */
    public abstract int findViewByIdForLoadingView();

    public View mView;
    public String userAgent;
    /**
     * URL scheme that marks a link as an app command rather than a page to load.
     */
    public String scheme;
    /**
     * Stays null until setWebConfig runs and becomes null again in onDestroy. loadWebViewUrl,
     * webviewBack and reloadWebView dereference it, so they need it set.
     */
    public WebView mWebView = null;
    public ProgressWheel loadingView = null;
    /**
     * shouldOverrideUrlLoading appends each same-host URL it loads; this class never removes
     * entries.
     */
    public List<String> backUrlStack = new ArrayList<String>();

    /**
     * Returns the screen's width-to-height ratio as a whole percentage, truncated. For example,
     * 1080 x 1920 gives 1080 / 1920 * 100 = 56.25, which becomes 56.
     */
    public final int getScale() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Double width = new Double(dm.widthPixels);
        Double height = new Double(dm.heightPixels);
        double value = width / height * 100;
        return Double.valueOf(value).intValue();
    }

    /**
     * Defaults are read at construction, so a subclass can replace userAgent or scheme before
     * setWebConfig applies them.
     */
    public BaseWebActivity2() {
        userAgent = ApiConfig.webviewUserAgent;
        scheme = ApiConfig.webviewScheme;
    }

    public void loadWebViewUrl(String url) {
        // Cookies are written before loadUrl so that the first request for the page already
        // carries them.
        setCookies(url);
        mWebView.loadUrl(url);
    }

    public void setSyncCookie(String url) {
        setCookies(url);
    }

    /**
     * 自定义scheme的链接交给本地处理，其它链接在当前WebView中打开
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.info(list(), "onPageStarted-url:" + url);
            // The spinner shows from the start of each page until onPageFinished hides it again.
            showLoadingFor(BaseWebActivity2.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.info(list(), "onPageFinished-url:" + url);
            hideLoadingFor(BaseWebActivity2.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtil.info(list(), "shouldOverrideUrlLoading-url:" + url);
            // A null scheme, as from a relative or malformed URL, takes the page branch below, not
            // the command branch.
            Uri uri = Uri.parse(url).buildUpon().build();
            if (uri.getScheme() == null || !uri.getScheme().equals(scheme)) {
                // Another site leaves for the browser, out of reach of the app's script bridge.
                if (view.getUrl() != null && !TextUtils.equals(uri.getHost(), Uri.parse(view.getUrl()).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
                // Reached when the WebView has no current URL yet or the link's host equals the
                // current page's host.
                backUrlStack.add(url);//记录历史访问过的路径
                // Hook that is empty here; subclasses can override it to enable back navigation.
                setWebviewBackEnable(true);
                // The client loads the URL itself and returns true, so the WebView does not also
                // process the same navigation.
                view.loadUrl(url);
                return true;
            }

            try {
                LogUtil.info(list(), "uri.getQueryParameter():" + uri.getQueryParameter("params"));

                // Fields of type int, Integer and long are deserialized through NumberTypeAdapter;
                // every other field uses Gson defaults.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(int.class, new NumberTypeAdapter())
                        .registerTypeAdapter(Integer.class, new NumberTypeAdapter())
                        .registerTypeAdapter(long.class, new NumberTypeAdapter()).create();
                SchemeParamsBean schemeParam = gson.fromJson(uri.getQueryParameter("params"), SchemeParamsBean.class);

                // The subclass hook runs only when doCommonAction returns false.
                if (!SchemeUtil.doCommonAction(BaseWebActivity2.this, schemeParam)) {
                    shouldOverrideUrl(schemeParam);
                }

            } catch (Exception e) {
                // Parse errors and handler errors both end here; the URL is still consumed,
                // because the method returns true below.
                ErrorHandler.showException(getBaseContext(), e);
            }

            // App-scheme links never reach the WebView's own loader.
            return true;
        }
    }

    /**
     * javascript调用Java中的callBack
     */
    public class JsInterface extends WebAppBridge {

        /**
         * Page script calls this as appJs.callBack(json). JavascriptInterface methods run on a
         * WebView background thread, so the JSON is parsed here and onCallback is posted to the
         * activity's handler.
         */
        @JavascriptInterface
        public void callBack(String JSON) {
            LogUtil.info(list(), "callBack_data:" + JSON);
            final Gson gson = new GsonBuilder().create();
            final SchemeParamsBean schemeParam = gson.fromJson(JSON, SchemeParamsBean.class);
            getHandler(BaseWebActivity2.this).post(new Runnable() {

                @Override
                public void run() {
                    LogUtil.info(list(), "callBack:" + schemeParam);
                    try {
                        // Runs on the handler's thread; exceptions from onCallback are caught and
                        // shown rather than propagated.
                        onCallback(schemeParam);
                    } catch (Exception e) {
                        ErrorHandler.showException(BaseWebActivity2.this, e);
                    }
                }
            });
        }
    }

    /**
     * Does nothing by default; subclasses override it to act on JSON sent through appJs.callBack.
     */
    public void onCallback(SchemeParamsBean schemeParam) throws Exception {
    }

    public void shouldOverrideUrlForJSON(String json) throws Exception {
    }

    /**
     * Must run after the layout is set, because it resolves both views by id; onWebConfig is the
     * caller in this class.
     */
    @TargetApi(16)
    public void setWebConfig() {
        mWebView = (WebView) findViewById(findViewByIdForWebView());
        loadingView = (ProgressWheel) findViewById(findViewByIdForLoadingView());

        mWebView.getSettings().setJavaScriptEnabled(true);//支持JS

        // Applies the userAgent field as it stands when this method runs.
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮
        mWebView.getSettings().setDomStorageEnabled(true); //支持DomStorage API
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);//不允许在file协议中访问其他资源
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);//不允许file协议中加载任意资源
        mWebView.getSettings().setGeolocationEnabled(true);//支持地理定位访问

        mWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient());
        mWebView.setWebViewClient(new PageWebViewClient());

        // 调试模式下允许调试webview
        WebView.setWebContentsDebuggingEnabled(ApiConstants.isDebug());
        // Overriding getJavaScript changes which object is exposed, but the name the page sees
        // stays "appJs".
        Object mJavascript = getJavaScript();
        mWebView.addJavascriptInterface(mJavascript, "appJs"); //添加JS调用接口，接口的定义为继承WebAppBridge的内部类

        // Removes bridge objects that some system WebView builds inject on their own, so pages
        // cannot reach them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        if (isInitialScaleEnabled()) {
            mWebView.setInitialScale(getScale());
        }

        mWebView.getSettings().getUserAgentString();
        //支持H5地理定位
        String appCache = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setGeolocationDatabasePath(appCache);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    public Object getJavaScript() {
        return new JsInterface();
    }

    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Always returns true; the lifecycle cookie sync is decided by the abstract enableInitWebView
     * instead.
     */
    @Override
    public boolean onEnableInitWebView() {
        return true;
    }

    /**
     * 加载是否显示loading
     */

    public static void showLoadingFor(BaseWebActivity2 activity) {
        activity.showLoading();
    }

    /**
     * Each call resets the wheel to 0 and installs a new callback. When the wheel reports 0, the
     * callback sets the target to 1, and at 1 it sets the target back to 0, so the wheel loops
     * while it is visible.
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(0.0f);
        loadingView.setCallback(new ProgressWheel.Callback() {
            @Override
            public void onProgress(float percentage) {
                if (percentage == 0f) {
                    loadingView.setProgress(1.0f);
                } else if (percentage == 1.0f)
                    loadingView.setProgress(0.0f);
            }
        });
    }

    public static void hideLoadingFor(BaseWebActivity2 activity) {
        activity.unShowLoading();
    }

    /**
     * Only hides the wheel; the looping callback from showLoading stays attached.
     */
    public final void unShowLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onWebConfig() {
        // The superclass configuration runs first, then the WebView is set up.
        super.onWebConfig();
        setWebConfig();
    }

    /**
     * Returns true when a history entry was consumed; false tells the caller the WebView has no
     * page to go back to.
     */
    public boolean webviewBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void setWebviewBackEnable(boolean enable) {

    }

    /**
     * 设置cookies
     */
    public final void setCookies(String url) {
        // The sync manager instance is created here. The getInstance calls in onPause and onResume
        // depend on it already existing.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Each setCookie call adds one name=value pair for the URL's domain. For example,
        // cookieKey "loginToken=" followed by token "abc" gives "loginToken=abc".
        cookieManager.setCookie(url, cookieKey + UserSession.getInstance().getToken());
        cookieManager.setCookie(url, "platform=android");
        cookieManager.setCookie(url, "app_name=" + ApiConstants.appName);
        cookieManager.setCookie(url, "app_version=" + UserSession.getInstance().getVersionName());
        cookieManager.setCookie(url, "device_id=" + UserSession.getInstance().getDeviceId());
        cookieManager.setCookie(url, "screen_size=" + UserSession.getInstance().getScreenResolution());
        cookieManager.setCookie(url, "net_env=" + UserSession.getInstance().getNetStatus());
        cookieManager.setCookie(url, "os=android_" + android.os.Build.VERSION.RELEASE);
        cookieManager.setCookie(url, "device_name=" + android.os.Build.MODEL);

        // Flushes the cookies just written so that the next load sees them.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Prefix for the session cookie and must end in "="; setCookies appends the raw token to it.
     */
    public String cookieKey = "loginToken=";

    @Override
    public void onDestroy() {
        // Skipped when setWebConfig never ran. Child views are removed before destroy, and the
        // field is cleared so later calls see null.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with startSync in onResume under the same flag.
        if (enableInitWebView()) CookieSyncManager.getInstance().stopSync();

        // Analytics page name is the runtime class's simple name, matching onPageStart in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        super.onPause();
        // Hides the soft keyboard and stops any current voice playback when the activity leaves
        // the foreground.
        KeyboardVisibilityWatcher.hideKeyboard(BaseWebActivity2.this, getWindow().getDecorView());
        VoicePlayer2.stopCurrent();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        if (enableInitWebView()) {
            CookieSyncManager.getInstance().startSync();
        }

        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        super.onResume();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Static accessor that JsInterface uses to reach the activity's handler.
     */
    public static Handler getHandler(BaseWebActivity2 target) {
        return target.handler;
    }

    public static String list() {
        return logTag;
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that built the
     * activity.
     */
    public Handler handler = new Handler();

    /**
     * Needs mWebView to be set, like the other navigation helpers.
     */
    public void reloadWebView(){
        mWebView.reload();
    }
}
