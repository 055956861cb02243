/*
 * Reports either a selected index or a dismissal to the caller.
 */
package unnamed;

public interface DismissCallback {
    void onSelected(int selectedIndex);
    void onDismiss();
}
