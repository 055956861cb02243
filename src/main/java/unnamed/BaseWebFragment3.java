package unnamed;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * A web page fragment on the common web layout (see WebFragmentBase) that hands its subclass the
 * page's web view as {@link #webView}, set up before getWebUrl and initData run.
 */
public abstract class BaseWebFragment3 extends WebFragmentBase {

    public WebView webView;

    @Override
    public void setWebConfig(View v) {
        super.setWebConfig(v);
        webView = mWebView;
    }
}
