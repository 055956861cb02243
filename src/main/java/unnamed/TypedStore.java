/*
 * Interface that combines QueueFuseable and Disposable for one element type and adds no members.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;

public interface TypedStore<T> extends QueueFuseable<T>, Disposable {

}
