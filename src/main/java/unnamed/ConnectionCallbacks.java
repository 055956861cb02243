package unnamed;

import cz.msebera.android.httpclient.HttpResponseInterceptor;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
public interface ConnectionCallbacks extends HttpRequestInterceptor, HttpResponseInterceptor {
}
