package unnamed;

import android.util.Base64;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.auth.AuthenticationException;
import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.auth.MalformedChallengeException;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The "Basic" authentication scheme: the user name and password, joined by a colon, encoded in
 * the given charset (ASCII when none is given) and sent in Base64.
 */
public class CharsetMessageParser implements AuthSchemeHandler {
    public final Charset charset;
    private boolean complete;
    private String realm;

    public CharsetMessageParser(Charset charset) {
        this.charset = charset != null ? charset : Charset.forName("US-ASCII");
    }

    public CharsetMessageParser() {
        this(null);
    }

    @Override
    public String getSchemeName() {
        return "basic";
    }

    @Override
    public boolean isConnectionBased() {
        return false;
    }

    /** Reads the realm from a challenge such as: Basic realm="files". */
    @Override
    public void processChallenge(Header challenge) throws MalformedChallengeException {
        if (challenge == null) {
            throw new MalformedChallengeException("Header may not be null");
        }
        String value = challenge.getValue();
        if (value == null || !value.trim().toLowerCase(Locale.ROOT).startsWith("basic")) {
            throw new MalformedChallengeException("Invalid scheme identifier: " + value);
        }
        String params = value.trim().substring(5);
        realm = null;
        int at = params.toLowerCase(Locale.ROOT).indexOf("realm=");
        if (at >= 0) {
            String rest = params.substring(at + 6).trim();
            if (rest.startsWith("\"")) {
                int end = rest.indexOf('"', 1);
                realm = end > 0 ? rest.substring(1, end) : rest.substring(1);
            } else {
                int end = rest.indexOf(',');
                realm = end >= 0 ? rest.substring(0, end).trim() : rest;
            }
        }
        complete = true;
    }

    @Override
    @Deprecated
    public Header authenticate(Credentials credentials, DataSourceProvider request) throws AuthenticationException {
        if (credentials == null || credentials.getUserPrincipal() == null) {
            throw new AuthenticationException("Credentials may not be null");
        }
        String password = credentials.getPassword();
        String pair = credentials.getUserPrincipal().getName() + ":" + (password == null ? "null" : password);
        String encoded = Base64.encodeToString(pair.getBytes(charset), Base64.NO_WRAP);
        return new BasicHeader("Authorization", "Basic " + encoded);
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public String getRealm() {
        return realm;
    }
}
