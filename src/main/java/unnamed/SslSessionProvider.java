/*
 * Joins an HTTP client connection and host address details with access to its SSL session.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpClientConnection;

import javax.net.ssl.SSLSession;

public interface SslSessionProvider extends HttpClientConnection,HostAddressInfo{

    SSLSession getSslSession();
}
