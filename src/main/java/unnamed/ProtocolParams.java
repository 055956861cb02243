package unnamed;

import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolVersion;

/**
 * Reads the protocol settings from HttpParams.
 */
@Deprecated
public final class ProtocolParams {

    private ProtocolParams() {
    }

    // "http.protocol.version", HTTP/1.1 when unset
    public static ProtocolVersion getVersion(final HttpParams params) {
        Args.notNull(params, "HTTP parameters");
        final Object param = params.getParameter("http.protocol.version");
        if (param == null) {
            return HttpVersion.HTTP_1_1;
        }
        return (ProtocolVersion) param;
    }
}
