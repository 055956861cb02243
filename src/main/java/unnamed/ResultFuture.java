/*
 * Combines Future with ImageTarget2 for the same result type.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, ImageTarget2<R> {
    
}
