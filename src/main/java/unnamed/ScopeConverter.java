/*
 * A Function from E to the same type whose apply may throw OutsideScopeException.
 */
package unnamed;

import io.reactivex.functions.Function;
import com.uber.autodispose.OutsideScopeException;

public interface ScopeConverter<E> extends Function<E, E> {
    @Override
    E apply(E e) throws OutsideScopeException;
}
