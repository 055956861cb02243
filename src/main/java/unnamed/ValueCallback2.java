package unnamed;

/**
 * A callback interface for a value.
 *
 * @param <T> The type of the value.
 */
public interface ValueCallback2<T> {

  /**
   * Receives a value.
   *
   * @param value The value.
   */
  void onValue(T value);
}
