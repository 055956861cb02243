/*
 * Base for HTTP request messages whose subclasses supply only the method name. It keeps an
 * optional protocol version, target URI and header set, and builds the request line from them.
 * getDataSource combines getMethod, getProtocolVersion and getURI, and toString prints the same
 * three parts separated by spaces.
 */
package unnamed;

import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.RequestLine;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.message.BasicRequestLine;

import java.net.URI;

@NotThreadSafe
public abstract class BaseHttpRequest extends BaseHttpMessage
        implements UriHttpRequest, RequestConfigurable {

    public ProtocolVersion protocolVersion;
    public URI uri;
    public RequestHeaderSet headers;

    @Override
    public abstract String getMethod();

    @Override
    public ProtocolVersion getProtocolVersion() {
        // A version set through setProtocolVersion wins; otherwise the version is read from the
        // message parameters on every call.
        if (this.protocolVersion != null) {
            return this.protocolVersion;
        }
        return ProtocolParams.getVersion(getParams());
    }

    public void setProtocolVersion(final ProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public RequestLine getDataSource() {
        final String method = getMethod();
        final ProtocolVersion protocolVersion = getProtocolVersion();
        final URI uri = getURI();
        String uriString = uri != null ? uri.toASCIIString() : null;
        // A null or empty URI becomes "/", so a request with no URI set still yields a request
        // line, for example method GET with target "/".
        if (uriString == null || uriString.length() == 0) {
            uriString = "/";
        }
        return new BasicRequestLine(method, uriString, protocolVersion);
    }

    @Override
    public URI getURI() {
        return this.uri;
    }

    public void setUri(final URI uri) {
        this.uri = uri;
    }

    public void setHeaders(RequestHeaderSet headerGroup) {
        this.headers = headerGroup;
    }

    @Override
    public RequestHeaderSet getAllHeaders2() {
        return headers;
    }

    @Override
    public String toString() {
        return getMethod() + " " + getURI() + " " + getProtocolVersion();
    }
}
