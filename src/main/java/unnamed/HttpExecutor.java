/*
 * A deprecated contract that executes a DataSourceProvider request against an HttpHost with an
 * AttributeHolder2 context and returns a DataSourceProvider2, or throws HttpException or
 * IOException.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;

import java.io.IOException;

@Deprecated
public interface HttpExecutor {
	public abstract DataSourceProvider2 execute(HttpHost targetHost,
			DataSourceProvider httpGet, AttributeHolder2 context)
			throws HttpException, IOException;
}
