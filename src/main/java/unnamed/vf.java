package unnamed;

import cz.msebera.android.httpclient.client.config.RequestConfig;

import java.util.Collection;

/**
 * Base of the authentication strategies: the status code that asks for credentials, the header
 * that carries the challenges, and the preferred schemes that f reads from the request config.
 */
public abstract class vf {

    public final int challengeCode;
    public final String headerName;

    public vf(final int challengeCode, final String headerName) {
        this.challengeCode = challengeCode;
        this.headerName = headerName;
    }

    public abstract Collection<String> f(RequestConfig config);
}
