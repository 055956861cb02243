/*
 * Works out how long a connection may stay idle from the response's Keep-Alive header. It scans
 * the header elements for a numeric timeout parameter, which is given in seconds, and returns it
 * in milliseconds. If no usable timeout is found it returns -1.
 */
package unnamed;

import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.HeaderElementIterator;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.conn.ConnectionKeepAliveStrategy;
import cz.msebera.android.httpclient.message.BasicHeaderElementIterator;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.annotation.Immutable;

/**
 * Default implementation of a strategy deciding duration
 * that a connection can remain idle.
 */
@Immutable
public class DefaultConnectionKeepAliveStrategy implements ConnectionKeepAliveStrategy {

    public static final DefaultConnectionKeepAliveStrategy INSTANCE = new DefaultConnectionKeepAliveStrategy();

    @Override
    public long getKeepAliveDuration(final HttpResponse response, final HttpContext context) {
        Args.notNull(response, "HTTP response");
        // Iterates the elements of every Keep-Alive header in turn, so the first valid timeout
        // found wins.
        final HeaderElementIterator it = new BasicHeaderElementIterator(response.headerIterator("Keep-Alive"));

        while (it.hasNext()) {
            final HeaderElement he = it.nextElement();
            final String param = he.getName();
            final String value = he.getValue();
            // The parameter name is matched case-insensitively, and elements without a value are
            // skipped.
            if (value != null && param.equalsIgnoreCase("timeout")) {
                try {
                    // A header of "timeout=5" gives 5000. A non-numeric value such as "abc" is
                    // ignored and the scan moves on to later elements.
                    return Long.parseLong(value) * 1000;
                } catch(final NumberFormatException ignore) {
                }
            }
        }
        return -1;
    }

}
