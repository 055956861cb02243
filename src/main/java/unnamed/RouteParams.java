package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.params.ConnRouteParams;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;

import java.net.InetAddress;

/**
 * Reads the routing parameters (forced route, local address, default proxy) from HttpParams.
 */
@Deprecated
public final class RouteParams {

    public static HttpRoute getForcedRoute(final HttpParams params) {
        Args.notNull(params, "Parameters");
        final HttpRoute route = (HttpRoute) params.getParameter("http.route.forced-route");
        return ConnRouteParams.NO_ROUTE.equals(route) ? null : route;
    }

    public static InetAddress getLocalAddress(final HttpParams params) {
        Args.notNull(params, "Parameters");
        return (InetAddress) params.getParameter("http.route.local-address");
    }

    public static HttpHost getDefaultProxy(final HttpParams params) {
        Args.notNull(params, "Parameters");
        final HttpHost proxy = (HttpHost) params.getParameter("http.route.default-proxy");
        return ConnRouteParams.NO_HOST.equals(proxy) ? null : proxy;
    }
}
