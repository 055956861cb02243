package unnamed;

import java.net.InetSocketAddress;

/**
 * A host name with an optional port.
 */
public final class HostAddress {

	public HostAddress(String port, int portNumber) {
		this.port = port;
		this.portNumber = portNumber;
	}

	/**
	 * Parses a hostName[:port] string. The defaultPort argument defines the
	 * port value when no port is present, its value couldn't be parsed or it
	 * isn't positive.
	 *
	 * @param fullhostName full name.
	 * @param defaultPort the default port value when not present in fullhostName or it isn't valid.
	 * @return a new HostAddress with the parsed hostName and port.
	 */
	public static HostAddress parse( final String fullhostName, int defaultPort ) {
		// Look for ':' and make the name and port values.
		String hostName;
		// The text is split at the last ':'. "srv:81" gives host "srv" and port 81, while "srv:",
		// "srv:x" and "srv:0" all keep defaultPort. A null name throws NullPointerException.
		final int portIndex = fullhostName.lastIndexOf( ":" );

		if ( portIndex != -1 ) {
			hostName = fullhostName.substring( 0, portIndex );
			try {
				final int value = Integer.parseInt( fullhostName.substring( portIndex + 1 ) );
				if ( value > 0 ) {
					defaultPort = value;
				}
			} catch ( NumberFormatException nfe ) {
				// Ignore so we use default port as port number
			}
		} else {
			hostName = fullhostName;
		}

		return new HostAddress( hostName, defaultPort );
	}

	public static InetSocketAddress toSocketAddress( final String fullhostName, final int defaultPort ) {
		final HostAddress address = HostAddress.parse( fullhostName, defaultPort );
		// InetSocketAddress tries to resolve the host, and throws IllegalArgumentException if the
		// port is outside 0 to 65535. A parsed value above 65535 is passed through unchanged.
		return new InetSocketAddress( address.getHost(), address.getPort() );
	}

	public int getPort() {
		return portNumber;
	}

	public String getHost() {
		// The stored field named port holds the host name; portNumber holds the port.
		return port;
	}

	/**
	 * Returns the host name with the port if it is positive, else just the host name.
	 *
	 * @return the complete host address with hostName and port if any.
	 */
	public String toString() {
		// A port of 0 or less leaves the ":port" suffix out.
		if ( portNumber > 0 ) {
			return port + ":" + portNumber;
		} else {
			return port;
		}
	}

	private String port;
	private int portNumber;
}
