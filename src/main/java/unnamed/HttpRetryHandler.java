package unnamed;

import cz.msebera.android.httpclient.impl.client.RequestWrapper;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.annotation.Immutable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

/**
 * Decides whether a request that failed with an IOException is sent again. The default instance
 * allows three retries and no retry once the request was sent, unless the request carries no
 * entity.
 */
@Immutable
public class HttpRetryHandler implements RetryPredicate2 {

    public static final HttpRetryHandler DEFAULT = new HttpRetryHandler();

    /** the number of times a method will be retried */
    public final int retryCount;

    /** Whether or not methods that have successfully sent their request will be retried */
    public final boolean requestSentRetryEnabled;

    /**
     * An exception of a class in this set, or of a subclass of one, is never retried.
     */
    public final Set<Class<? extends IOException>> nonRetriableClasses;

 
    public HttpRetryHandler(final int retryCount, final boolean requestSentRetryEnabled,
            final Collection<Class<? extends IOException>> clazzes) {
        super();
        this.retryCount = retryCount;
        this.requestSentRetryEnabled = requestSentRetryEnabled;
        // Copied into a new set, so later changes to the caller's collection have no effect.
        // Duplicates collapse, and a null collection throws.
        this.nonRetriableClasses = new HashSet<Class<? extends IOException>>();
        for (final Class<? extends IOException> clazz: clazzes) {
            this.nonRetriableClasses.add(clazz);
        }
    }
 
    /**
     * By default there is no retry for interruption or timeout, an unknown host, a refused
     * connection or a TLS failure.
     */
    public HttpRetryHandler(final int retryCount, final boolean requestSentRetryEnabled) {
        this(retryCount, requestSentRetryEnabled, Arrays.asList(
                InterruptedIOException.class,
                UnknownHostException.class,
                ConnectException.class,
                SSLException.class));
    }
 
    public HttpRetryHandler() {
        this(3, false);
    }
 
    /**
     * Used <code>retryCount</code> and <code>requestSentRetryEnabled</code> to determine
     * if the given method should be retried.
     */
    @Override
    public boolean shouldRetry(
            final IOException exception,
            final int executionCount,
            final AttributeHolder2 context) {
        // Both arguments must be non-null. With retryCount 3, execution counts up to 3 may retry;
        // a count of 4 stops.
        Args.notNull(exception, "Exception parameter");
        Args.notNull(context, "HTTP context");
 
        // The number of times a method should be retried
        if (executionCount > this.retryCount) {
            return false;
        }
 
        // The exact-class lookup is tried first. The loop then catches subclasses, such as a
        // subclass of SSLException.
        if (this.nonRetriableClasses.contains(exception.getClass())) {
            return false;
        } else {
            for (final Class<? extends IOException> rejectException : this.nonRetriableClasses) {
                if (rejectException.isInstance(exception)) {
                    return false;
                }
            }
        }
 
        final HttpExchangeState state = HttpClientContext.adapt(context);
        // Aborted requests are not retried
        final DataSourceProvider request = state.getRequest();
        if (isInvalidRequest(request)) {
            return false;
        }
        
        // Requests that do not enclose an entity are retried
        if (isRetriableRequest(request)) {
            return true;
        }
 
        // Otherwise retry only if the request was not sent yet, unless enabled
        return !state.isRequestSent() || this.requestSentRetryEnabled;
    }

	@Deprecated
	public boolean isInvalidRequest(DataSourceProvider request) {

		// Only one layer of wrapping is removed.
		if (request instanceof RequestWrapper) { // unwrap to the original request
			request = (DataSourceProvider) ((RequestWrapper) request).getOriginal();
		}

		return request instanceof UriHttpRequest && ((UriHttpRequest) request).isAborted();
	}

    /**
     * Any request other than one that encloses an entity counts as retriable here.
     */
    public boolean isRetriableRequest(final DataSourceProvider request) {
        return !(request instanceof HttpEntityEnclosingRequest);
    }

}
