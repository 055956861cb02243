/*
 * Maps a host name to its addresses, throwing UnknownHostException on failure.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public interface DnsResolver {

    InetAddress[] resolve(String host) throws UnknownHostException;

}
