/*
 * Deprecated interface that builds an HttpConnectionManager from HttpParams and a SchemeRegistry.
 */
package unnamed;

@Deprecated
public interface SessionFactory {

    HttpConnectionManager create(HttpParams params, SchemeRegistry reg);
}
