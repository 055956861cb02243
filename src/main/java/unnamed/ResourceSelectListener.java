package unnamed;

/**
 * Told when resources have been picked for the screen.
 */
public interface ResourceSelectListener {

    void onSelectedResource();
}
