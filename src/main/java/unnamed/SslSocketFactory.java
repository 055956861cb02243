package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens TLS sockets with the platform's default SSL context, and checks after the handshake that
 * the server's certificate matches the host name. Timeouts are read as by PlainSocketFactory.
 */
@Deprecated
public class SslSocketFactory implements LayeredConnectingSocketFactory {

    public static final SslSocketFactory INSTANCE =
            new SslSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault(), HttpsURLConnection.getDefaultHostnameVerifier());

    public final SSLSocketFactory socketFactory;
    public final HostnameVerifier hostnameVerifier;

    public SslSocketFactory(final SSLSocketFactory socketFactory, final HostnameVerifier hostnameVerifier) {
        this.socketFactory = Args.notNull(socketFactory, "SSL socket factory");
        this.hostnameVerifier = hostnameVerifier;
    }

    public static SslSocketFactory i() {
        return INSTANCE;
    }

    @Override
    public Socket createSocket(final ConnectionParams params) throws IOException {
        return socketFactory.createSocket();
    }

    @Override
    public Socket connectSocket(final Socket socket, final InetSocketAddress remoteAddress,
                                final InetSocketAddress localAddress, final ConnectionParams params)
            throws IOException {
        final Socket sock = PlainSocketFactory.connect(this, socket, remoteAddress, localAddress, params, false);
        final SSLSocket sslSocket;
        if (sock instanceof SSLSocket) {
            sslSocket = (SSLSocket) sock;
        } else {
            // A plain socket passed in is layered with TLS here.
            sslSocket = (SSLSocket) socketFactory.createSocket(sock, remoteAddress.getHostName(), remoteAddress.getPort(), true);
        }
        sslSocket.startHandshake();
        final String host = remoteAddress.getHostName();
        if (hostnameVerifier != null && !hostnameVerifier.verify(host, sslSocket.getSession())) {
            try {
                sslSocket.close();
            } catch (final IOException ignore) {
            }
            throw new SSLException("Certificate for <" + host + "> doesn't match its subject");
        }
        return sslSocket;
    }

    @Override
    public boolean isSecure(final Socket sock) {
        Args.notNull(sock, "Socket");
        return sock instanceof SSLSocket && !sock.isClosed();
    }
}
