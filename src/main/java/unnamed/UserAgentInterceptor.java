/*
 * Adds a User-Agent header to outgoing HTTP requests that do not already carry one. The value
 * comes from the request's "http.useragent" parameter first and then from the constructor
 * argument. The class holds no mutable state, so one instance can serve many requests.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;

@Immutable
public class UserAgentInterceptor implements HttpRequestInterceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * With no default agent, a header is added only when the request parameters supply one.
     */
    public UserAgentInterceptor() {
        this(null);
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        Args.notNull(request, "HTTP request");
        // An existing User-Agent header is never overwritten or duplicated.
        if (!request.containsHeader("User-Agent")) {
            String s = null;
            HttpParams params = request.getParams();
            if (params != null) {
                s = (String) params.getParameter("http.useragent");
            }
            if (s == null) {
                s = this.userAgent;
            }
            // When neither source provides a value, the request goes out with no User-Agent header
            // from this interceptor.
            if (s != null) {
                request.addHeader("User-Agent", s);
            }
        }
    }
}
