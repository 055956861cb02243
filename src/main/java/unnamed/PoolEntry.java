/*
 * Pool entry for a route and an OperatedClientConnection that adds a log and a RouteTracker
 * started from the entry's route. Expiry checks defer to the base class and log the expiry time at
 * debug level when an entry has expired; close and isClosed act on the pooled connection.
 */
package unnamed;

import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.conn.routing.RouteTracker;
import cz.msebera.android.httpclient.conn.OperatedClientConnection;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@Deprecated
public class PoolEntry extends cz.msebera.android.httpclient.pool.PoolEntry<HttpRoute, OperatedClientConnection> {
    public HttpClientAndroidLog log;
    public final RouteTracker route;
 //构造函数初始化log,route
  public   PoolEntry(HttpClientAndroidLog log, String id, HttpRoute route, OperatedClientConnection conn,
                     long timeToLive, TimeUnit tunit) {
        super(id, route, conn, timeToLive, tunit);
        this.log = log;
        // The tracker is a separate object built from the route and returned by getTracker, while
        // getRoute returns the route itself.
        this.route = new RouteTracker(route);
    }
    //判断时候超时,超时则打印时间戳
    @Override
    public boolean isExpired(long now) {
        boolean expired = super.isExpired(now);
        if (expired && this.log.isDebugEnabled()) {
            this.log.debug("Connection " + this + " expired @ " + new Date(getExpiry()));
        }
        return expired;
    }
    //关闭连接
    public void close() {
        OperatedClientConnection conn = getConnection();
        try {
            // An I/O error while closing is logged, not thrown.
            conn.close();
        } catch (IOException ex) {
            this.log.error("I/O error closing connection", ex);
        }
    }
    //判断是否关闭
    public boolean isClosed() {
        OperatedClientConnection conn = getConnection();
        // Closed means the connection reports itself not open.
        return !conn.isOpen();
    }

    public HttpRoute getRoute() {
        return super.getRoute();
    }

    public Object getState() {
        return super.getState();
    }

    public RouteTracker getTracker() {
        return this.route;
    }

}
