/*
 * Decides whether to retry, from either a thrown failure or a received response.
 */
package unnamed;

public interface RetryPredicate {

    boolean shouldRetry(Throwable throwable);

    boolean shouldRetryFor(DataSourceProvider2 response);
}
