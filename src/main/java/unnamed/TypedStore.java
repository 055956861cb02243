package unnamed;

import io.reactivex.disposables.Disposable;
/**
 * Combines ReadableStore and Disposable, with no members of its own.
 */
public interface TypedStore<T> extends ReadableStore<T>, Disposable {

}
