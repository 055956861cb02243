package unnamed;

/**
 * A list page that loads more when pulled up and reloads when pulled down.
 */
public interface PullRefreshCallback {

    void pullUp();

    void pullDown();
}
