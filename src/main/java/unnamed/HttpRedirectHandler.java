/*
 * Decides whether a response is a redirect and builds the follow-up request; both may throw
 * ProtocolException.
 */
package unnamed;

import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.ProtocolException;

public interface HttpRedirectHandler {
    boolean isRedirected(DataSourceProvider request, DataSourceProvider2 response, HttpContext context) throws ProtocolException;

    UriHttpRequest getRedirect(DataSourceProvider request, DataSourceProvider2 response, HttpContext context) throws ProtocolException;
}
