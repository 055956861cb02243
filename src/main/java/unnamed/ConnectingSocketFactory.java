/*
 * Declares a two-step socket contract: createSocket builds a socket from connection parameters,
 * connectSocket connects a socket to a remote address with a local address and parameters, and
 * isSecure reports whether a given socket is secure.
 */
package unnamed;

import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public interface ConnectingSocketFactory {

    Socket createSocket(ConnectionParams params) throws IOException;

    Socket connectSocket(
            Socket sock,
            InetSocketAddress remoteAddress,
            InetSocketAddress localAddress,
            ConnectionParams params)
            throws IOException, UnknownHostException, ConnectTimeoutException;

    boolean isSecure(Socket sock) throws IllegalArgumentException;

}
