/*
 * WebView client for BaseWebFragment2 that keeps all of BaseWebViewClient's scheme and loading
 * behaviour, and overrides the SSL error callback only to pass it up to the superclass.
 */
package unnamed;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

public class SslErrorWebViewClient extends BaseWebFragment2.BaseWebViewClient {

    public final BaseWebFragment2 owner;

    public SslErrorWebViewClient(BaseWebFragment2 self) {
        // self.super() supplies the enclosing fragment that the inner BaseWebViewClient needs;
        // owner keeps the same reference.
        self.super();
        owner = self;
    }
    /**
     * ssl验证错误
     *
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
