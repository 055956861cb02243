package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

/**
 * Works on a request before it is sent, with the context of its execution. It may fail with
 * HttpException or IOException.
 */
public interface HttpRequestInterceptor {
    void processRequest(DataSourceProvider request, AttributeHolder2 context)
            throws HttpException, IOException;
}
