package unnamed;

import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.LangUtils;

import cz.msebera.android.httpclient.annotation.Immutable;

import java.util.Locale;

/**
 * Equality and hashing use the name, default port and layered flag only; the socket factory is not
 * compared.
 */
@Deprecated
@Immutable
public final class SchemeInfo {

    /**
     * The name. Always in lower case.
     */
    public final String schemeName;

    /**
     * The port. Default for the scheme.
     */
    public final int defaultPort;

    /**
     * The factory for creating sockets for this scheme.
     */
    public final ConnectingSocketFactory socketFactory;

    /**
     * Indicates whether this scheme allows for layered connections.
     */
    public final boolean layered;

    /**
     * A string description, iff {@link #toString toString} was called.
     */
    public String cachedDescription;


    /**
     * Creates a new scheme.
     * Whether the created scheme allows for layered connections
     * depends on the class of {@code factory}.
     *
     * @param name   the scheme name, for example {@code "http"}.
     *               The name will be converted to lower case.
     * @param port       the default port for this scheme
     * @param factory    the factory for creating sockets for communication
     *               with this scheme
     */
    public SchemeInfo(final String name,
                      final int port,
                      final ConnectingSocketFactory factory) {
        super();
        Args.notNull(name, "Scheme name");
        // Accepts ports 1 through 65535 only.
        Args.check(port > 0 && port <= 0xffff, "Port is invalid");
        Args.notNull(factory, "Socket factory");

        // Locale.ENGLISH keeps lowercasing the same on every device, so "HTTP" becomes "http" even
        // under a Turkish default locale.
        this.schemeName = name.toLowerCase(Locale.ENGLISH);
        this.defaultPort = port;
        // The layered flag follows the factory type. Legacy layered factories are wrapped, so
        // socketFactory is always a ConnectingSocketFactory.
        if (factory instanceof LayeredConnectingSocketFactory) {
            this.layered = true;
            this.socketFactory = factory;
        } else if (factory instanceof LegacyLayeredConnectingSocketFactory) {
            this.layered = true;
            this.socketFactory = new LegacyLayeredConnectingSocketFactoryAdapter
                                 ((LegacyLayeredConnectingSocketFactory) factory);
        } else {
            this.layered = false;
            this.socketFactory = factory;
        }
    }


    /**
     * Creates a new scheme.
     * Whether the created scheme allows for layered connections
     * depends on the class of {@code factory}.
     *
     * @param name   the scheme name, for example {@code "http"}.
     *               The name will be converted to lower case.
     * @param factory    the factory for creating sockets for communication
     *               with this scheme
     * @param port       the default port for this scheme
     */
    @Deprecated
    public SchemeInfo(final String name,
                      final SocketConnector factory,
                      final int port) {
        super();
        Args.notNull(name, "Scheme name");
        Args.notNull(factory, "Socket factory");
        Args.check(port > 0 && port <= 0xffff, "Port is invalid");

        this.schemeName = name.toLowerCase(Locale.ENGLISH);
        // A SocketConnector is always wrapped in an adapter. Only a DeprecatedLayeredSocketFactory
        // marks the scheme as layered.
        if (factory instanceof DeprecatedLayeredSocketFactory) {
            this.socketFactory = new DeprecatedLayeredSocketFactoryAdapter
                                 ((DeprecatedLayeredSocketFactory) factory);
            this.layered = true;
        } else {
            this.socketFactory = new SocketFactoryAdapter(factory);
            this.layered = false;
        }
        this.defaultPort = port;
    } // constructor

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Schemes with equal name, port and layering are equal even if their factories differ.
        if (obj instanceof SchemeInfo) {
            final SchemeInfo s = (SchemeInfo) obj;
            return
                this.schemeName.equals(s.schemeName) &&
                this.defaultPort == s.defaultPort &&
                this.layered == s.layered;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal schemes hash alike.
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.defaultPort);
        hash = LangUtils.hashCode(hash, this.schemeName);
        hash = LangUtils.hashCode(hash, this.layered);
        return hash;
    }


    /**
     * Obtains a description of this scheme.
     *
     * @return  a human-readable description, for logging
     */
    @Override
    public final String toString() {
        // Built on the first call and reused afterwards, for example "https:443".
        if (this.cachedDescription == null) {
            this.cachedDescription = this.schemeName +
                ':' + Integer.toString(this.defaultPort);
        }
        return this.cachedDescription;
    }


    /**
     * Resolves the correct port for this scheme.
     * Returns the given port if it is valid, the {@link #getPort default}
     * port otherwise.
     *
     * @param port      the port to be resolved, or a negative number for
     *                  the {@link #getPort default}
     *
     * @return  the given port or the {@link #getPort default} port
     */
    public final int resolvePort(final int port) {
        // Any port of 0 or less falls back to the default: resolvePort(-1) on a scheme with
        // default 443 gives 443. Larger values pass through unchecked.
        return port <= 0 ? defaultPort : port;
    }


    /**
     * Gets the default port.
     *
     * @return  the port this scheme defaults to
     */
    public final int getPort() {
        return this.defaultPort;
    }


    /**
     * Gets the scheme name.
     *
     * @return  the name of this scheme, in lower case
     */
    public final String getSchemeName() {
        return this.schemeName;
    }


    /**
     * Obtains the socket factory for this scheme.
     *
     * @return  the factory for creating sockets for communication
     *          with this scheme
     */
    public final ConnectingSocketFactory getSocketFactory() {
        return this.socketFactory;
    }


    /**
     * Indicates whether this scheme allows for layered connections.
     *
     * @return  {@code true} if layered connections are possible,
     *          {@code false} otherwise
     */
    public final boolean isLayered() {
        return this.layered;
    }



}
