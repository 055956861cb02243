package unnamed;

/**
 * Notified when a route is added or removed.
 */
public interface RouteListener {

    void onRouteAdded(cz.msebera.android.httpclient.conn.routing.HttpRoute route);

    void onRouteRemoved(cz.msebera.android.httpclient.conn.routing.HttpRoute route);

}
