/*
 * Hooks for a back press, a selected page index and a refresh.
 */
package unnamed;

public interface NavigationCallback {
    boolean onBackPressed();
    void onPageSelected2(int position);
    void onPageRefresh();
}
