/*
 * Decides whether a request that failed with an IOException should be retried.
 */
package unnamed;

import java.io.IOException;

public interface RetryPredicate2 {
  boolean shouldRetry(IOException error,int retryCount, AttributeHolder2 httpContext)  ;
}
