/*
 * Contract for an HTTP authentication scheme: parse a server challenge header, report name, realm,
 * completion and connection binding, and build an authorization header from credentials.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;

import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.auth.AuthenticationException;
import cz.msebera.android.httpclient.auth.MalformedChallengeException;

public interface AuthSchemeHandler {
    String getSchemeName();

    boolean isConnectionBased();

    void processChallenge(Header challenge) throws MalformedChallengeException;

    @Deprecated
    Header authenticate(Credentials credentials, DataSourceProvider request) throws AuthenticationException;

    boolean isComplete();

    String getRealm();
}
