/*
 * An HTTP request whose method is HEAD, aimed at the URI given to the constructor.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.net.URI;

/**
 * Instances hold mutable state and must not be shared between threads.
 */
@NotThreadSafe
public class HeadRequest extends BaseHttpRequest {
    public HeadRequest(final URI requestUri) {
        super();
        setUri(requestUri);
    }

    @Override
    public String getMethod() {
        return "HEAD";
    }
}
