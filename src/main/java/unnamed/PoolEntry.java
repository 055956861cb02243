package unnamed;

import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.conn.routing.RouteTracker;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@Deprecated
public class PoolEntry extends AbstractPoolEntry<HttpRoute, HttpConnection2> {
    public HttpClientAndroidLog log;
    public final RouteTracker route;
 //构造函数初始化log,route
  public   PoolEntry(HttpClientAndroidLog log, String id, HttpRoute route, HttpConnection2 conn,
                     long timeToLive, TimeUnit tunit) {
        super(id, route, conn, timeToLive, tunit);
        this.log = log;
        this.route = new RouteTracker(route);
    }
    //判断时候超时,超时则打印时间戳
    @Override
    public boolean isExpired(long now) {
        boolean expired = super.isExpired(now);
        // The expiry is logged only at debug level; the result is returned unchanged.
        if (expired && this.log.isDebugEnabled()) {
            this.log.debug("Connection " + this + " expired @ " + new Date(getExpiry()));
        }
        return expired;
    }
    //关闭连接
    public void close() {
        HttpConnection2 conn = (HttpConnection2) getConnection();
        try {
            conn.close();
        } catch (IOException ex) {
            this.log.error("I/O error closing connection", ex);
        }
    }
    //判断是否关闭
    public boolean isClosed() {
        HttpConnection2 conn = (HttpConnection2) getConnection();
        return !conn.isOpen();
    }

    public HttpRoute getRoute() {
        return this.route.toRoute();
    }

    public HttpRoute getState() {
        return getPoolRoute();
    }

    public RouteTracker getTracker() {
        return this.route;
    }

}
