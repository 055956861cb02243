/*
 * Deprecated SocketConnector extension that creates a new socket layered over an existing one for
 * a host and port.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface DeprecatedLayeredSocketFactory extends SocketConnector {

    public abstract Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException;

}
