package unnamed;

/**
 * Told by a lesson list when its host should show (or hide) the tip about an empty or failed
 * first page.
 */
public interface TaskCallback {
    void showTip(boolean show);
}
