package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;

/**
 * Reads HTTP client parameters from {@link HttpParams}.
 */
@Deprecated
@Immutable
public class HttpClientParams {

    /**
     * Returns the connection manager timeout for the given parameters.
     *
     * @param params HTTP parameters
     * @return timeout in milliseconds
     */
    public static long getConnectionTimeout(final HttpParams params) {
        // Null params are rejected before any lookup.
        Args.notNull(params, "HTTP parameters");
        // An explicit connection-manager timeout wins. When it is unset, the timeout from
        // ConnectionParams is used. The stored value must be a Long, or the cast throws
        // ClassCastException.
        Long timeout = (Long) params.getParameter("http.conn-manager.timeout");
        if (timeout != null) {
            return timeout.longValue();
        } else {
            return ConnectionParams.getTimeout(params);
        }
    }

    /**
     * Determines whether redirects are handled automatically.
     *
     * @param params HTTP parameters
     * @return <code>true</code> if redirects are handled automatically,
     *     <code>false</code> if redirects should be handled manually.
     */
    public static boolean isRedirecting(HttpParams params) {
        Args.notNull(params, "HTTP parameters");
        // Redirects are handled automatically unless this parameter is explicitly false.
        return params.getBooleanParameter
                ("http.protocol.handle-redirects", true);
    }

    /**
     * Determines whether authentication handling is enabled.
     *
     * @param params HTTP parameters
     * @return <code>true</code> if authentication handling is enabled,
     *     <code>false</code> if it is disabled.
     */
    public static boolean isHandleAuthentication(final HttpParams params) {
        Args.notNull(params, "HTTP parameters");
        // Authentication handling is on unless this parameter is explicitly false.
        return params.getBooleanParameter("http.protocol.handle-authentication", true);
    }

}
