/*
 * Declares a pool that leases a ConnectionManager, waiting at most the given timeout, and that can
 * be shut down.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectionPoolTimeoutException;

import java.util.concurrent.TimeUnit;

@Deprecated
public interface ConnectionPool {
    ConnectionManager leaseConnection(long timeout, TimeUnit unit) throws InterruptedException, ConnectionPoolTimeoutException;

    void shutdown();
}
