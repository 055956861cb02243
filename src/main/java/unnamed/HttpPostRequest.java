package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.net.URI;

/** HTTP POST method */
@NotThreadSafe
public class HttpPostRequest extends BaseHttpRequest {

    /** Constructs a request with the specified URI. */
    public HttpPostRequest(final URI uri) {
        super();
        // The URI is set after the base constructor has run.
        setUri(uri);
    }

    /** Gets the method name of this request which is "POST". */
    @Override
    public String getMethod() {
        // The method name is always "POST".
        return "POST";
    }
}
