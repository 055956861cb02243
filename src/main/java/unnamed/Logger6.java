/*
 * Logging contract with one method for info messages and one for errors together with their
 * throwable.
 */
package unnamed;

public interface Logger6 {
  void info(String message);

  void error(String message, Throwable tr);
}
