/*
 * Per-route connection cap for the HTTP client. getMaxForRoute returns the value stored for a
 * route in maxPerRoute, or defaultMaxPerRoute when none is stored; the no-argument constructor
 * sets that default to 2.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.ThreadSafe;
import cz.msebera.android.httpclient.conn.params.ConnPerRoute;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个路由最大连接数量配置
 */
@Deprecated
@ThreadSafe
public final class ConnectionPerRouteLimit implements ConnPerRoute {

    /**
     * volatile, so a default set on one thread is seen by other threads calling getMaxForRoute.
     */
    public volatile int defaultMaxPerRoute;

    public final ConcurrentHashMap<HttpRoute, Integer> maxPerRoute = new ConcurrentHashMap<HttpRoute, Integer>();

    /**
     * 自定义最大连接个数
     *
     * @param defaultMaxPerRoute
     */
    public ConnectionPerRouteLimit(int defaultMaxPerRoute) {
        super();
        setDefaultMaxPerRoute(defaultMaxPerRoute);
    }

    public ConnectionPerRouteLimit() {
        this(2);
    }

    @Override
    public int getMaxForRoute(HttpRoute route) {
        // The route is checked first because ConcurrentHashMap.get does not accept a null key.
        Args.checkNotNull(route, "HTTP route");
        Integer max = this.maxPerRoute.get(route);
        if (max != null) {
            return max.intValue();
        } else {
            return this.defaultMaxPerRoute;
        }
    }

    public void setDefaultMaxPerRoute(int max) {
        Args.checkArgument(max, "Defautl max per route");
        this.defaultMaxPerRoute = max;
    }

    @Override
    public String toString() {
        // Lists only the per-route overrides, not the default.
        return this.maxPerRoute.toString();
    }
}
