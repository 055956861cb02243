package unnamed;

/**
 * A ConnectingSocketFactory whose sockets may be layered over an existing connection.
 */
@Deprecated
public interface LayeredConnectingSocketFactory extends ConnectingSocketFactory {
}
