package unnamed;

import cz.msebera.android.httpclient.ProtocolVersion;

/**
 * HTTP message with a protocol version and headers, whose header type is AuthChallenge.
 */
public interface HttpMessage2
{

    ProtocolVersion getProtocolVersion();

    boolean containsHeader(String name);

    AuthChallenge[] getHeaders(String name);

    AuthChallenge getFirstHeader(String name);

    void addHeader(AuthChallenge header);

    void addHeaderValue(String name, String value);

    void setHeaders(AuthChallenge[] headers);

    void removeHeader(AuthChallenge header);

    void removeHeaders(String name);

    void setHeaderValue(String name, String value);

    HeaderIterator headerIterator();

    AuthChallenge[] getAllHeaders();

    HeaderIterator headerIteratorByName(String name);

    /**
     * Parameter access is kept only as deprecated methods.
     */
    @Deprecated
    HttpParams getParams();

    @Deprecated
    void setParams(HttpParams params);
}
