package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Subclasses must name a non-null set of classes; default options are optional.
 */
public abstract class ClassSetHolder extends BaseInterceptor {

  @NonNull
  public abstract Set<Class<?>> getRequiredClasses();

  /** Returns null by default. */
  @Nullable
  public OptionsRegistry.Factory getDefaultOptions() {
    return null;
  }
}
