/*
 * Adapts the SDK's extended download callbacks to a plain com.tencent.smtt.sdk.DownloadListener.
 * Both onDownloadStart forms end in the long one, which forwards url, user agent, content
 * disposition, MIME type and length.
 */
package unnamed;

import com.tencent.smtt.export.external.interfaces.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public class WebDownloadListenerAdapter implements DownloadListener {

    public com.tencent.smtt.sdk.DownloadListener downloadListener;
    public WebView webView;

    public WebDownloadListenerAdapter(WebView webView, com.tencent.smtt.sdk.DownloadListener downloadListener,
                                      boolean checkScreenshot) {
        this.downloadListener = downloadListener;
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // Cookies, post data, referer and extra are passed as null, and forwarding drops them
        // anyway.
        onDownloadStart(url, null, null, userAgent, contentDisposition, mimetype, contentLength, null, null);
    }

    @Override
    public void onDownloadStart(String url, String cookies, byte[] postData, String userAgent, String contentDisposition,
                                String mimetype, long contentLength, String referer, String extra) {
        // A null listener turns downloads into a no-op instead of a NullPointerException.
        if (downloadListener != null) {
            downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    @Override
    public void onDownloadVideo(String url, long size, int type) {

    }

}
