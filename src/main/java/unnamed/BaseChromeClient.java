package unnamed;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The web pages' chrome client: it shows the page's loading view (when one is given) while the
 * page loads and hides it once the page has loaded. Subclasses add file choosing, console and
 * permission handling.
 */
public class BaseChromeClient extends WebChromeClient {
    public View loadingView;

    public BaseChromeClient(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (loadingView != null) {
            loadingView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
