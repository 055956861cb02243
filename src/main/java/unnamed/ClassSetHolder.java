package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

/**
 * Abstract Glide AppGlideModule whose subclasses must report a non-null set of classes;
 * getDefaultOptions is an overridable factory hook.
 */
public abstract class ClassSetHolder extends AppGlideModule {

  @NonNull
  public abstract Set<Class<?>> getRequiredClasses();

  /** Returns null by default. */
  @Nullable
  public RequestManagerRetriever.RequestManagerFactory getDefaultOptions() {
    return null;
  }
}
