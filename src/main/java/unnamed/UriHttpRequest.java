/*
 * Adds the method name, the target URI and abort state on top of DataSourceProvider.
 */
package unnamed;

import java.net.URI;

public interface UriHttpRequest extends DataSourceProvider {

    String getMethod();

    URI getURI();

    boolean isAborted();

    void abort() throws UnsupportedOperationException;

}
