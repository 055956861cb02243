/*
 * Single-method callback that is invoked to request a refresh.
 */
package unnamed;

public interface RefreshListener {
    void onRefresh();
}
