/*
 * Adds a collection of default headers to each outgoing request, except CONNECT requests. The
 * headers come from the request's "http.default-headers" parameter when it is set, and otherwise
 * from the collection given to the constructor. When both are null, the request is left unchanged.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.protocol.HttpContext;
import com.bumptech.glide.load.model.Headers;
import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.annotation.Immutable;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

@Immutable
public class DefaultHeadersInterceptor implements HttpRequestInterceptor
{
    /**
     * May be null, as the no-argument constructor passes null.
     */
    public final Collection<? extends Header> defaultHeaders;
    
    public DefaultHeadersInterceptor(final Collection<? extends Header> defaultHeaders) {
        super();
        this.defaultHeaders = defaultHeaders;
    }
    
    public DefaultHeadersInterceptor() {
        this(null);
    }
    
    // Headers from the request parameters take precedence; CONNECT requests get none
    @Override
    public void process(final HttpRequest httpRequest, final HttpContext httpContext) throws HttpException, IOException {
        Args.h(httpRequest, "HTTP request");
        if (httpRequest.getRequestLine().getMethod().equalsIgnoreCase("CONNECT")) {
            return;
        }
        Collection headers;
        // A non-null parameter replaces the constructor's collection entirely; the two are never
        // merged.
        final Collection paramHeaders = headers = (Collection)httpRequest.getParams().getParameter("http.default-headers");
        if (paramHeaders == null) {
            headers = this.defaultHeaders;
        }
        if (headers != null) {
            final Iterator<Header> iterator = (Iterator<Header>)headers.iterator();
            while (iterator.hasNext()) {
                // addHeader appends, so a header the request already carries under the same name
                // stays alongside the default one.
                httpRequest.addHeader(iterator.next());
            }
        }
    }
}
