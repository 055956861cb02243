/*
 * Pairs two HttpTransportMetrics sources, fixed at construction, with request and error tallies
 * that start at zero. The tallies change only through the increment calls or direct writes to the
 * public fields, and nothing here synchronizes them.
 */
package unnamed;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

/**
 * Tracks stats about connections.
 */
@NotThreadSafe
public class ConnectionCounter {

    public final HttpTransportMetrics firstSource;
    public final HttpTransportMetrics secondSource;
    public long requestCount = 0;
    public long errorCount = 0;

    public ConnectionCounter(HttpTransportMetrics firstSource, HttpTransportMetrics secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    public void incrementRequests() {
        requestCount++;
    }

    public void incrementErrors() {
        errorCount++;
    }

}
