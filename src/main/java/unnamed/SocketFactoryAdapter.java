/*
 * Adapts a SocketConnector to the ConnectingSocketFactory interface. Each InetSocketAddress is
 * split into a host name and port, plus an optional local address and port, before the call is
 * forwarded. Creation, security checks, equality and hashing are all delegated to the wrapped
 * connector.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public class SocketFactoryAdapter implements ConnectingSocketFactory {

    public final SocketConnector socketFactory;

    public SocketFactoryAdapter(final SocketConnector socketFactory) {
        this.socketFactory = socketFactory;
    }

    @Override
    public Socket connectSocket(
            final Socket socket,
            final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final ConnectionParams context) throws IOException, UnknownHostException, ConnectTimeoutException {
        // InetSocketAddress.getHostName can perform a reverse lookup when the address was built
        // from an IP alone.
        String host = remoteAddress.getHostName();
        int port = remoteAddress.getPort();
        InetAddress local = null;
        // With no localAddress, null and 0 are passed on for the local address and port.
        int localPort = 0;
        if (localAddress != null) {
            local = localAddress.getAddress();
            localPort = localAddress.getPort();
        }
        return this.socketFactory.connect(socket, host, port, local, localPort, context);
    }

    @Override
    public Socket createSocket(final ConnectionParams context) throws IOException {
        // The context argument is not used; creation goes straight to the wrapped connector.
        return this.socketFactory.createSocket();
    }

    @Override
    public boolean isSecure(final Socket socket) throws IllegalArgumentException {
        return this.socketFactory.isSecure(socket);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Two adapters are equal when their wrapped connectors are equal. Any other object is
        // compared by asking the connector, so an adapter can equal its own wrapped connector.
        if (obj instanceof SocketFactoryAdapter) {
            return this.socketFactory.equals(((SocketFactoryAdapter) obj).socketFactory);
        }
        return this.socketFactory.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches the connector's hash so objects equal under equals above hash alike.
        return this.socketFactory.hashCode();
    }

}
