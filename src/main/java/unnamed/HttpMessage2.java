/*
 * Declares an HTTP message contract over the httpclient Header type. It covers the protocol
 * version, header lookup by name, adding, setting and removing headers or header values, iteration
 * over all headers or over one name, and deprecated HttpParams access. Only signatures are given,
 * so ordering and the handling of duplicates rest on each implementation.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderIterator;
import cz.msebera.android.httpclient.ProtocolVersion;

/**
 * HTTP message with a protocol version and headers, whose header type is Header.
 */
public interface HttpMessage2
{

    ProtocolVersion getProtocolVersion();

    boolean containsHeader(String name);

    Header[] getHeaders(String name);

    Header getFirstHeader(String name);

    void addHeader(Header header);

    void addHeaderValue(String name, String value);

    void setHeaders(Header[] headers);

    void removeHeader(Header header);

    void removeHeaders(String name);

    void setHeaderValue(String name, String value);

    HeaderIterator headerIterator();

    Header[] getAllHeaders();

    HeaderIterator headerIteratorByName(String name);

    @Deprecated
    HttpParams getParams();

    @Deprecated
    void setParams(HttpParams params);
}
