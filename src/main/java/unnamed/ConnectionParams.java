package unnamed;

/**
 * Connection parameters, with the lookup of the connect timeout (0 when unset).
 */
@Deprecated
public interface ConnectionParams extends HttpParams {

    static int getTimeout(final HttpParams params) {
        Args.notNull(params, "HTTP parameters");
        return params.getIntParameter("http.connection.timeout", 0);
    }
}
