package unnamed;

import com.uber.autodispose.internal.DoNotMock;

import io.reactivex.annotations.CheckReturnValue;

/**
 * Provides a scope.
 */
@DoNotMock("Use TestScopeProvider instead")
public interface ScopeProvider {
  /** Provides a scope. */
  @CheckReturnValue ResultHandler2 requestScope() throws Exception;
}
