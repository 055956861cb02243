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
        return connect(this, socket, remoteAddress, localAddress, params, true);
    }

    /**
     * Takes {@code socket}, or a new one from {@code factory}, binds it to {@code localAddress} when
     * one is given (with SO_REUSEADDR from "http.socket.reuseaddr" when {@code reuseAddress}), sets
     * its read timeout and connects it to {@code remoteAddress} within the connect timeout, both
     * taken from {@code params}.
     */
    static Socket connect(final ConnectingSocketFactory factory, final Socket socket,
                          final InetSocketAddress remoteAddress, final InetSocketAddress localAddress,
                          final ConnectionParams params, final boolean reuseAddress) throws IOException {
        Args.notNull(remoteAddress, "Remote address");
        final Socket sock = socket != null ? socket : factory.createSocket(params);
        if (localAddress != null) {
            if (reuseAddress) {
                sock.setReuseAddress(params != null && params.getBooleanParameter("http.socket.reuseaddr", false));
            }
            sock.bind(localAddress);
        }
        final int connTimeout = params != null ? ConnectionParams.getTimeout(params) : 0;
        final int soTimeout = params != null ? params.getIntParameter("http.socket.timeout", 0) : 0;
        try {
            sock.setSoTimeout(soTimeout);
            sock.connect(remoteAddress, connTimeout);
        } catch (final SocketTimeoutException ex) {
            throw new ConnectTimeoutException("Connect to " + remoteAddress + " timed out");
        }
        return sock;
    }

    // A plain socket is never secure.
    @Override
    public boolean isSecure(final Socket sock) {
        return false;
    }
}
