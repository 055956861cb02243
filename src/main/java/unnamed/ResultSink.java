/*
 * Message consumer with a readiness check and a string message callback.
 */
package unnamed;

public interface ResultSink {
  boolean isReady();

  void onMessage(String message);
}
