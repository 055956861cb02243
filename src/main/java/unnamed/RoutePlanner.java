package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;

/**
 * Abstract interface for determining the route for a request.
 *
 */
public interface RoutePlanner {

    /**
     * Determines the route for a request.
     *
     * @param target  the target to which to connect
     * @param request the request to be sent
     * @param context the context
     * @return  the planned route
     * @throws HttpException in case of a problem
     */
    cz.msebera.android.httpclient.conn.routing.HttpRoute planRoute(HttpHost target, DataSourceProvider request, AttributeHolder2 context)
            throws HttpException;

}
