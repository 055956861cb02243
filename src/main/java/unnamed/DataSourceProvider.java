package unnamed;

import cz.msebera.android.httpclient.RequestLine;

/**
 * An HttpMessage2 that can also supply its request line.
 */
public interface DataSourceProvider extends HttpMessage2 {
    public RequestLine getDataSource();
}
