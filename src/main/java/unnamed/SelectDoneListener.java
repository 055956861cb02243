/*
 * Callback with no arguments, called when a selection is done.
 */
package unnamed;

public interface SelectDoneListener {
    void selectDone();
}
