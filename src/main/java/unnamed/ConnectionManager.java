/*
 * Declares one connection type that combines HttpClient's client, managed, routed and
 * release-trigger connection roles. It adds operations to connect to a host or route, upgrade a
 * connection, close expired or idle connections, shut down and attach a state object. Behavior
 * rests entirely with implementations.
 */
package unnamed;

import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.HttpClientConnection;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.ConnectionReleaseTrigger;
import cz.msebera.android.httpclient.conn.HttpRoutedConnection;
import cz.msebera.android.httpclient.conn.ManagedHttpClientConnection;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@Deprecated
public interface ConnectionManager extends HttpClientConnection,
		ManagedHttpClientConnection, HttpRoutedConnection, ConnectionReleaseTrigger {

	void connectHost(HttpHost host, boolean ssl, HttpContext context)
			throws IOException;

	void upgrade(boolean ssl, HttpContext context) throws IOException;

	void openConnection(HttpContext httpcontext2, HttpContext context)
			throws IOException;

	void connectRoute(cz.msebera.android.httpclient.conn.routing.HttpRoute route, HttpContext httpcontext2,
                      HttpContext context) throws IOException;

	void closeExpiredConnections();

	void shutdown2();
	
	void setState(Object obj);

	/**
	 * Redeclares getRoute from HttpRoutedConnection with the routing HttpRoute type.
	 */
	@Override
    cz.msebera.android.httpclient.conn.routing.HttpRoute getRoute();

	void closeIdleConnections(long l, TimeUnit timeunit);
}
