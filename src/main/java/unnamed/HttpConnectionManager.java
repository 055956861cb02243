/*
 * Declares the lifecycle of pooled connections: request one for a route and state object, release
 * it with a validity period, shut down.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Hands out and takes back managed connections.
 */
@Deprecated
public interface HttpConnectionManager {

  ConnectionPool requestConnection(cz.msebera.android.httpclient.conn.routing.HttpRoute route, Object state);
  void releaseConnection(ConnectionManager conn, long validDuration, TimeUnit timeUnit);

  void shutdown();

  SchemeRegistry getSchemeRegistry();
}
