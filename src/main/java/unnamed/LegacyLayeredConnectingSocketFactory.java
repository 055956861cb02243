package unnamed;

/**
 * Older layered form of ConnectingSocketFactory; SchemeInfo wraps it in
 * LegacyLayeredConnectingSocketFactoryAdapter.
 */
@Deprecated
public interface LegacyLayeredConnectingSocketFactory extends ConnectingSocketFactory {
}
