package unnamed;

import com.uber.autodispose.internal.DoNotMock;

import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.Nullable;

/** A base lifecycle provider interface. */
@DoNotMock("Use TestLifecycleScopeProvider instead")
public interface LifecycleProvider3<E> extends ScopeProvider {

  /**
   * @return an Observable of the associated lifecycle.
   */
  @CheckReturnValue
  Observable2<E> lifecycle();

  /**
   * Returns the current lifecycle event.
   *
   * @return the current lifecycle event, or null if there is none.
   */
  @Nullable
  E peekLifecycle();

  @CheckReturnValue
  ScopeConverter<E> lifecycleFlowable();
}
