/*
 * Resolves a host name to every address the platform's InetAddress lookup returns, through one
 * shared static instance.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressDns implements DnsResolver {

    public static final InetAddressDns INSTANCE = new InetAddressDns();

    @Override
    public InetAddress[] resolve(final String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

}
