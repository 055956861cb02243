/*
 * Picks the object that marks a connection as belonging to a particular user. It first looks for a
 * principal from completed connection-based authentication, checking the target auth state and
 * then the proxy auth state. If neither gives one, it falls back to the local principal of the
 * open SSL session. It returns null when no source gives a principal.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpConnection;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.auth.AuthScheme;
import cz.msebera.android.httpclient.auth.AuthState;
import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.client.UserTokenHandler;
import cz.msebera.android.httpclient.client.protocol.HttpClientContext;
import cz.msebera.android.httpclient.conn.ManagedHttpClientConnection;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.security.Principal;

import javax.net.ssl.SSLSession;

@Immutable
public class DefaultUserTokenHandler implements UserTokenHandler {

    public static final DefaultUserTokenHandler INSTANCE = new DefaultUserTokenHandler();

    /**
     * Only a scheme that is complete and connection-based counts. Request-based schemes, or a
     * handshake still in progress, yield null even when credentials are present.
     */
    public static Principal getAuthPrincipal(final AuthState authState) {
        final AuthScheme authScheme = authState.getAuthScheme();
        if (authScheme != null && authScheme.isComplete() && authScheme.isConnectionBased()) {
            final Credentials creds = authState.getCredentials();
            if (creds != null) {
                return creds.getUserPrincipal();
            }
        }
        return null;
    }

    @Override
    public Object getUserToken(final HttpContext context) {
        final HttpClientContext clientContext = HttpClientContext.adapt(context);
        final AuthState target = clientContext.getTargetAuthState();
        Principal principal = null;
        // The proxy state is consulted only when a target state exists. With no target state,
        // control goes straight to the SSL check.
        if (target != null) {
            principal = getAuthPrincipal(target);
            if (principal == null) {
                final AuthState proxy = clientContext.getProxyAuthState();
                // getAuthPrincipal dereferences its argument, so this call requires the proxy auth
                // state to be present.
                principal = getAuthPrincipal(proxy);
            }
        }
        if (principal == null) {
            final HttpConnection conn = clientContext.getConnection();
            // Only an open managed connection can supply an SSL session; a plain connection has
            // none, and the result stays null.
            if (conn.isOpen() && conn instanceof ManagedHttpClientConnection) {
                final SSLSession sslsession = ((ManagedHttpClientConnection) conn).getSSLSession();
                if (sslsession != null) {
                    // getLocalPrincipal gives the identity this side presented during the
                    // handshake, or null if it presented none.
                    return sslsession.getLocalPrincipal();
                }
            }
        }
        return principal;
    }
}
