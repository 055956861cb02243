package unnamed;

/**
 * Base interface for a payload class that may be passed to {@link Handler2}
 * implementations.
 *
 */
public interface Payload2 {

  /**
   * Typed by payload subtype, so handlers get their own payload class without casting.
   */
  interface Handler2<T extends Payload2> {

    /**
     * Handle a payload ready.
     *
     * @param payload the payload ready to be handled.
     */
    void handle(T payload);
  }
}
