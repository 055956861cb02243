/*
 * Exposes a length() value for implementing types to report.
 */
package unnamed;

public interface Measurable {

  int length();

}
