package unnamed;

/**
 * A host activity that its page (fragment) tells when the page's work is done.
 */
public interface ActivityCallback {
    void onCallback();
}
