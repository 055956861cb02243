/*
 * Caches one authentication scheme handler per HTTP host in a HashMap. put, get and clear all pass
 * the host through resolvePort first, so the same host is found whether or not its port was
 * written out. The map is unsynchronised, so callers must keep it to one thread or lock around it.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.conn.SchemePortResolver;
import cz.msebera.android.httpclient.conn.UnsupportedSchemeException;
import cz.msebera.android.httpclient.impl.conn.DefaultSchemePortResolver;

import java.util.HashMap;

/**
 * Basic implementation of the {@link HttpAuthCache} interface.
 */
@NotThreadSafe
public class BasicAuthCache implements HttpAuthCache {

    public final HashMap<HttpHost, AuthSchemeHandler> authSchemes;
    public final SchemePortResolver schemePortResolver;

    public BasicAuthCache(final SchemePortResolver schemePortResolver) {
        super();
        // A null resolver falls back to the default one, so resolvePort always has a resolver to
        // call.
        this.schemePortResolver = schemePortResolver != null ? schemePortResolver :
                DefaultSchemePortResolver.INSTANCE;
        this.authSchemes = new HashMap<HttpHost, AuthSchemeHandler>();
    }

    public BasicAuthCache() {
        this(null);
    }

    @Override
    public void putAuth(final HttpHost host, final AuthSchemeHandler authScheme) {
        Args.h(host, "HTTP host");
        this.authSchemes.put(resolvePort(host), authScheme);
    }

    @Override
    public AuthSchemeHandler getAuth(final HttpHost host) {
        Args.h(host, "HTTP host");
        return this.authSchemes.get(resolvePort(host));
    }

    @Override
    public void clearAuth(final HttpHost host) {
        Args.h(host, "HTTP host");
        this.authSchemes.remove(resolvePort(host));
    }

    // Fills in the scheme's default port when the host has none
    public HttpHost resolvePort(final HttpHost host) {
        // Example: an http host with port -1 is keyed as the same name with port 80, so it shares
        // an entry with that host written as port 80. A scheme the resolver rejects leaves the
        // host unchanged, so it is keyed exactly as given.
        if (host.getPort() <= 0) {
            int port;
            try {
                port = this.schemePortResolver.resolve(host);
            } catch (final UnsupportedSchemeException ex) {
                return host;
            }
            return new HttpHost(host.getHostName(), port, host.getSchemeName());
        } else {
            return host;
        }
    }

    @Override
    public String toString() {
        return this.authSchemes.toString();
    }

}
