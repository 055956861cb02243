package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * The client of ResourceUploader's multipart upload: posts through the served async-http client
 * and hands back a WeakCallbackHolder with which the upload can be cancelled.
 */
public class UploadClient {
    public final AsyncHttpClient client = new AsyncHttpClient();

    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    public WeakCallbackHolder post(String url, RequestParams params, UploadResponseHandler responseHandler) {
        final RequestHandle handle = client.post(url, params, responseHandler);
        Callback request = new Callback() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return handle.cancel(mayInterruptIfRunning);
            }

            @Override
            public boolean isCancelled() {
                return handle.isCancelled();
            }

            @Override
            public boolean isDone() {
                return handle.isFinished();
            }

            @Override
            public void run() {
            }
        };
        // The handler lives as long as the request runs, and keeps the weakly held request alive.
        responseHandler.request = request;
        return new WeakCallbackHolder(request);
    }
}
