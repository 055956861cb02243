package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * A web page fragment whose subclass drives the page itself: it hands the page's web view on as
 * {@link #webView}, remembers the address last loaded so that its cookies can be set again
 * (resetCookies), and gives the page the session token (injectToken) each time it has loaded.
 */
public abstract class BaseWebViewFragment extends BaseWebFragment {

    private static final String LOGTAG = LogUtil.buildTag(BaseWebViewFragment.class);

    public WebView webView;

    /**
     * Whether the web view is shown; initWebViewState sets it before the web view is set up.
     */
    public boolean webViewEnabled = true;

    private String cookieUrl;

    @Override
    public void setWebConfig(View v) {
        super.setWebConfig(v);
        webView = mWebView;
        webView.setVisibility(webViewEnabled ? View.VISIBLE : View.GONE);
    }

    public void initWebViewState(Boolean enabled) {
        webViewEnabled = enabled != null && enabled;
        if (webView != null) {
            webView.setVisibility(webViewEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadWebViewUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            cookieUrl = url;
        }
        super.loadWebViewUrl(context, url);
    }

    /**
     * The address last loaded, whose cookies resetCookies sets.
     */
    public String getCookieUrl() {
        return cookieUrl;
    }

    /**
     * Sets the session cookies of the address last loaded again, such as after the token changed.
     *
     * @return false when nothing was loaded yet or the cookies could not be set
     */
    public boolean resetCookies() {
        if (TextUtils.isEmpty(cookieUrl) || getContext() == null) {
            return false;
        }
        try {
            setCookies(getContext(), cookieUrl);
            return true;
        } catch (Exception e) {
            LogUtil.logError(LOGTAG, "resetCookies", e);
            return false;
        }
    }

    /**
     * Called after each page load, to hand the session token to the page.
     */
    public void injectToken() {
    }

    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();
        injectToken();
    }
}
