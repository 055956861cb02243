/*
 * Builds MessageConstraints from HttpParams, reading the max header count and max line length
 * parameters with -1 as the fallback when either is unset.
 */
package unnamed;


import cz.msebera.android.httpclient.config.MessageConstraints;
@Deprecated
public final class ConnectionConfigs {
    public static MessageConstraints createConfig(HttpParams params) {
        return MessageConstraints.custom().setMaxHeaderCount(params.getIntParameter("http.connection.max-header-count", -1)).setMaxLineLength(params.getIntParameter("http.connection.max-line-length", -1)).build();
    }
}
