package unnamed;

import java.net.InetAddress;

/**
 * Abstract interface to a host address.
 */
public interface HostAddressInfo extends cz.msebera.android.httpclient.HttpConnection {

    /**
     * Obtain the ip address
     *
     * @return The {@link InetAddress} object which stores ip address.
     */
    InetAddress getAddress();

    /**
     * Obtain the port
     *
     * @return The port of address
     */
    int getPort();
}
