package unnamed;

/**
 * Told by a {@link DeferredTrigger} once it has been triggered.
 */
public interface ReadyCallback {
    void onReady();
}
