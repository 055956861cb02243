/*
 * Single hook that processes a DataSourceProvider2 with an AttributeHolder2 and may throw
 * HttpException or IOException.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

public interface HttpInterceptor {
    void process(DataSourceProvider2 request, AttributeHolder2 context)
            throws HttpException, IOException;
}
