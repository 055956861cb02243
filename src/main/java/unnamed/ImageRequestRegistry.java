package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

import java.util.List;
import java.util.Map;

/**
 * What a new image request starts from: the default request listeners and options, and the
 * transition options for each resource class.
 */
public class ImageRequestRegistry {

  public final List<ImageTarget<Object>> defaultRequestListeners;
  public final AppRequestOptions defaultRequestOptions;
  public final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions;

  public ImageRequestRegistry(
      @NonNull List<ImageTarget<Object>> defaultRequestListeners,
      @NonNull AppRequestOptions defaultRequestOptions,
      @NonNull Map<Class<?>, TransitionOptions<?, ?>> transitionOptions) {
    this.defaultRequestListeners = defaultRequestListeners;
    this.defaultRequestOptions = defaultRequestOptions;
    this.transitionOptions = transitionOptions;
  }

  public List<ImageTarget<Object>> getDefaultRequestListeners() {
    return defaultRequestListeners;
  }

  public AppRequestOptions getDefaultRequestOptions() {
    return defaultRequestOptions;
  }

  /**
   * The transition options registered for the class, else for the nearest registered class it is
   * assignable to, else options with no transition.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public <T> TransitionOptions<?, T> getTransitionOptions(@NonNull Class<T> transcodeClass) {
    TransitionOptions<?, ?> result = transitionOptions.get(transcodeClass);
    if (result == null) {
      Class<?> nearest = null;
      for (Map.Entry<Class<?>, TransitionOptions<?, ?>> entry : transitionOptions.entrySet()) {
        if (entry.getKey().isAssignableFrom(transcodeClass)
            && (nearest == null || nearest.isAssignableFrom(entry.getKey()))) {
          nearest = entry.getKey();
          result = entry.getValue();
        }
      }
    }
    if (result == null) {
      return new TypedRequestBuilder<T>();
    }
    return (TransitionOptions<?, T>) result;
  }
}
