package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Presents a LegacyLayeredConnectingSocketFactory as a LayeredConnectingSocketFactory.
 */
@Deprecated
public class LegacyLayeredConnectingSocketFactoryAdapter implements LayeredConnectingSocketFactory {

    public final LegacyLayeredConnectingSocketFactory factory;

    public LegacyLayeredConnectingSocketFactoryAdapter(final LegacyLayeredConnectingSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public Socket createSocket(final ConnectionParams params) throws IOException {
        return this.factory.createSocket(params);
    }

    @Override
    public Socket connectSocket(final Socket sock, final InetSocketAddress remoteAddress,
                                final InetSocketAddress localAddress, final ConnectionParams params)
            throws IOException, UnknownHostException, ConnectTimeoutException {
        return this.factory.connectSocket(sock, remoteAddress, localAddress, params);
    }

    @Override
    public boolean isSecure(final Socket sock) throws IllegalArgumentException {
        return this.factory.isSecure(sock);
    }
}
