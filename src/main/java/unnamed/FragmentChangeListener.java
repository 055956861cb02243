package unnamed;

/**
 * Implemented by screens that host the account/settings pages; the page calls onExit after the
 * user has logged out, and the host leaves for the login screen.
 */
public interface FragmentChangeListener {

    void onExit();
}
