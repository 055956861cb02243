/*
 * Supplies a ResultValue to whoever asks for it.
 */
package unnamed;

public interface ResultProvider {

    ResultValue getResult();
}
