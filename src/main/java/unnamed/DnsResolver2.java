/*
 * Turns a host name into one address, failing with IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;

@Deprecated
public interface DnsResolver2 {
    InetAddress resolve(String host) throws IOException;
}
