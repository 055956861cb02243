/*
 * Callback that receives the integer position of a selected index.
 */
package unnamed;

public interface IndexSelectionListener {
    void onIndexSelected(int pos);
}
