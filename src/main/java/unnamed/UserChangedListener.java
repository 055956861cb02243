package unnamed;

/**
 * A page that shows the data of one user and reloads when the host picks another one.
 */
public interface UserChangedListener {

    void onUserChanged(long userId, String userName, String userLogo);
}
