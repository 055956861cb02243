package unnamed;

import javax.net.ssl.SSLSession;

/**
 * Adds access to the negotiated SSLSession alongside HostAddressInfo.
 */
public interface SslSessionProvider extends d41,HostAddressInfo{

    SSLSession getSslSession();
}
