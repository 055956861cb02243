package unnamed;

/**
 * Asks the host to reload its pages for another use type.
 */
public interface ReloadUseTypeListener {

    void onReload(int useType);
}
