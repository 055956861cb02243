package unnamed;

/**
 * The identity of a remote media session user (package, pid, uid) behind
 * {@link RemoteUserInfoCompat}; implementations compare by that identity.
 */
public interface RemoteUser {
}
