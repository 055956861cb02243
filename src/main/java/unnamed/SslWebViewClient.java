/*
 * Navigation client for the fragment's WebView; it keeps WebClient's URL handling and forwards SSL
 * errors to the base client unchanged.
 */
package unnamed;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

public class SslWebViewClient extends BaseWebFragment.WebClient {
	private final BaseWebFragment fragment;

	public SslWebViewClient(BaseWebFragment fragment) {
        // WebClient is an inner class of BaseWebFragment, so its constructor must be called
        // through an enclosing fragment instance.
        fragment.super();
        this.fragment = fragment;
    }

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
		super.onReceivedSslError(webView, sslErrorHandler, error);
	}
}
