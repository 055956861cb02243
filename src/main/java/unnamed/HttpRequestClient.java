package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;

/**
 * The async HTTP client of ApiRequest's upload path (TaskType.FILE and the non-OkHttp fallback):
 * the served async-http client, with the timeout and cache switches ApiRequest sets.
 */
public class HttpRequestClient extends AsyncHttpClient {
    public boolean cacheEnabled = true;

    public void setReadTimeout(int timeout) {
        setResponseTimeout(timeout);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public RequestHandle get(Context context, String url, Header[] headers, RequestParams params, boolean useCache,
            ResponseHandlerInterface responseHandler) {
        return get(context, url, headers, params, responseHandler);
    }

    public RequestHandle post(Context context, String url, Header[] headers, RequestParams params, String contentType,
            boolean useCache, ResponseHandlerInterface responseHandler) {
        return post(context, url, headers, params, contentType, responseHandler);
    }
}
