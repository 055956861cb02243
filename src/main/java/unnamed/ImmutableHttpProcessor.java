/*
 * Holds one fixed list of request interceptors and one of response interceptors, and runs each
 * list in array order over a request or a response with the shared context.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.io.IOException;

@ThreadSafe
public final class ImmutableHttpProcessor implements ConnectionCallbacks {

    public final HttpRequestInterceptor[] requestInterceptors;
    public final HttpInterceptor[] responseInterceptors;

    public ImmutableHttpProcessor(
            final HttpRequestInterceptor[] requestInterceptors, final HttpInterceptor[] responseInterceptors) {
        super();
        // The caller's arrays are copied, so later changes to them do not alter this processor;
        // the interceptor objects themselves are shared. A null array becomes an empty one, so the
        // loops below need no null check.
        if (requestInterceptors != null) {
            final int l = requestInterceptors.length;
            this.requestInterceptors = new HttpRequestInterceptor[l];
            System.arraycopy(requestInterceptors, 0, this.requestInterceptors, 0, l);
        } else {
            this.requestInterceptors = new HttpRequestInterceptor[0];
        }
        if (responseInterceptors != null) {
            final int l = responseInterceptors.length;
            this.responseInterceptors = new HttpInterceptor[l];
            System.arraycopy(responseInterceptors, 0, this.responseInterceptors, 0, l);
        } else {
            this.responseInterceptors = new HttpInterceptor[0];
        }
    }

    @Override
    public void processRequest(final DataSourceProvider request, final AttributeHolder2 httpContext)
            throws IOException, HttpException {
        // Interceptors run one after another in the order given; an exception from one stops the
        // rest and passes to the caller.
        for (final HttpRequestInterceptor requestInterceptor : requestInterceptors) {
            requestInterceptor.processRequest(request, httpContext);
        }
    }

    @Override
    public void process(final DataSourceProvider2 response, final AttributeHolder2 httpContext)
            throws IOException, HttpException {
        for (final HttpInterceptor responseInterceptor : responseInterceptors) {
            responseInterceptor.process(response, httpContext);
        }
    }

}
