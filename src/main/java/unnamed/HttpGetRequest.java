/*
 * Represents an HTTP GET request for a URI. The String constructor goes through URI.create, which
 * throws IllegalArgumentException on a malformed string.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.net.URI;

@NotThreadSafe
public class HttpGetRequest extends BaseHttpRequest {
    public HttpGetRequest(URI uri) {
        super();
        setUri(uri);
    }

    public HttpGetRequest(String uri) {
        super();
        setUri(URI.create(uri));
    }
   
    @Override
    public String getMethod() {
        return "GET";
    }

}
