/*
 * Plans an HTTP route for a request. A route forced in the request parameters is returned as it
 * is. Otherwise a route is built from the target, plus an optional local address and default proxy
 * from the parameters. It is marked secure when the target's scheme, looked up in the registry, is
 * layered.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.annotation.ThreadSafe;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;

import java.net.InetAddress;

@Deprecated
@ThreadSafe
public class SchemeRoutePlanner implements RoutePlanner {
  public final SchemeRegistry schemeRegistry;

  public SchemeRoutePlanner(SchemeRegistry schemeRegistry) {
    Args.notNull(schemeRegistry, "Scheme registry");
    this.schemeRegistry = schemeRegistry;
  }

  @Override
  public HttpRoute planRoute(
          HttpHost target, DataSourceProvider request, AttributeHolder2 context) throws HttpException {
    Args.notNull(request, "HTTP request");
    HttpRoute route = RouteParams.getForcedRoute(request.getParams());
    if (route != null) {
      return route;
    }

    Preconditions3.checkNotNull(target, "Target host");

    InetAddress local = RouteParams.getLocalAddress(request.getParams());
    HttpHost proxy = RouteParams.getDefaultProxy(request.getParams());

    SchemeInfo schm;
    try {
      schm = this.schemeRegistry.getScheme(target.getSchemeName());
    } catch (IllegalStateException ex) {
      throw new HttpException(ex.getMessage());
    }

    boolean secure = schm.isLayered();

    if (proxy == null) {
      route = new HttpRoute(target, local, secure);
    } else {
      route = new HttpRoute(target, local, proxy, secure);
    }
    return route;
  }
}
