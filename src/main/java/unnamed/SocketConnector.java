package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Older socket factory form: creates a socket and connects it to a host given by name and port.
 */
@Deprecated
public interface SocketConnector {

    Socket createSocket() throws IOException;

    Socket connect(Socket sock, String host, int port, InetAddress localAddress, int localPort,
                   ConnectionParams params) throws IOException, UnknownHostException;

    boolean isSecure(Socket sock) throws IllegalArgumentException;
}
