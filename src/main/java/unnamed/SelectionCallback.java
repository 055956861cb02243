/*
 * Single-method callback: callBackSelectSum takes no arguments and returns nothing.
 */
package unnamed;

public interface SelectionCallback {
    void callBackSelectSum();
}
