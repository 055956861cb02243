/*
 * Sets out one end of an HTTP message exchange over a Transport. It sends request headers,
 * entities and response headers, flushes buffered output, waits up to a timeout for incoming data,
 * and reads a response header.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

public interface HttpConnection extends Transport {

    void sendRequestHeader(DataSourceProvider2 request)
            throws HttpException, IOException;

    void sendResponseHeader(HttpEntityEnclosingRequest response)
            throws HttpException, IOException;

    void sendRequestEntity(DataSourceProvider request)
            throws HttpException, IOException;

    void flush() throws IOException;

    boolean isDataAvailable(int timeout) throws IOException;

    DataSourceProvider2 receiveResponseHeader()
            throws HttpException, IOException;

} // interface HttpConnection
