/*
 * Holds a wrapped request, in the field named connection, together with the HTTP route it uses.
 * Both are set once at construction and exposed through final getters, and neither is checked for
 * null.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.client.RequestWrapper;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

@NotThreadSafe
@Deprecated
public class RoutedConnectionHolder {

	public final RequestWrapper connection;
	public final cz.msebera.android.httpclient.conn.routing.HttpRoute route;

	public RoutedConnectionHolder(final RequestWrapper connection, final cz.msebera.android.httpclient.conn.routing.HttpRoute route) {
		this.connection = connection;
		this.route = route;
	}
	
	public final RequestWrapper getConnection() {
		return connection;
	}
	
	public final cz.msebera.android.httpclient.conn.routing.HttpRoute getRoute() {
		return route;
	}
	
}
