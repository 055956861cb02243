package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Opens plain TCP sockets. The connect timeout is read from "http.connection.timeout" and the read
 * timeout from "http.socket.timeout"; 0 or no params means no timeout.
 */
@Deprecated
public class PlainSocketFactory implements ConnectingSocketFactory {

    public static final PlainSocketFactory INSTANCE = new PlainSocketFactory();

    public static PlainSocketFactory f() {
        return INSTANCE;
    }

    @Override
    public Socket createSocket(final ConnectionParams params) {
        return new Socket();
    }

    @Override
    public Socket connectSocket(final Socket socket, final InetSocketAddress remoteAddress,
                                final InetSocketAddress localAddress, final ConnectionParams params)
            throws IOException {
        Args.notNull(remoteAddress, "Remote address");
        final Socket sock = socket != null ? socket : createSocket(params);
        if (localAddress != null) {
            sock.setReuseAddress(params != null && params.getBooleanParameter("http.socket.reuseaddr", false));
            sock.bind(localAddress);
        }
        connect(sock, remoteAddress, params);
        return sock;
    }

    /**
     * Sets the read timeout of {@code sock} and connects it to {@code remoteAddress} within the
     * connect timeout, both taken from {@code params}.
     */
    static void connect(final Socket sock, final InetSocketAddress remoteAddress,
                        final ConnectionParams params) throws IOException {
        final int connTimeout = params != null ? ConnectionParams.getTimeout(params) : 0;
        final int soTimeout = params != null ? params.getIntParameter("http.socket.timeout", 0) : 0;
        try {
            sock.setSoTimeout(soTimeout);
            sock.connect(remoteAddress, connTimeout);
        } catch (final SocketTimeoutException ex) {
            throw new ConnectTimeoutException("Connect to " + remoteAddress + " timed out");
        }
    }

    // A plain socket is never secure.
    @Override
    public boolean isSecure(final Socket sock) {
        return false;
    }
}
