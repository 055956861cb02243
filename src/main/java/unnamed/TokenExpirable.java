package unnamed;

/**
 * A screen that handles a logout itself; other toolbar screens are closed on a logout event.
 */
public interface TokenExpirable {
    void onTokenExpired();
}
