/*
 * Callback that receives either a chosen StyleValue or a cancellation.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(StyleValue value);
    void onCancel();
}
