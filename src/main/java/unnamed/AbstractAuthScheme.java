/*
 * Base for HTTP authentication schemes: it parses a challenge header into a case-insensitive
 * parameter map and exposes those parameters, such as the realm, to subclasses. parseChallenge
 * must run before getRealm or getParameter can return anything, because the map starts empty and
 * is filled only there. Each new challenge replaces the previous parameters. The credential
 * charset comes from the constructor and defaults to ASCII; a per-request override can be read
 * from the context's parameters.
 */
package unnamed;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.impl.auth.AuthSchemeBase;
import cz.msebera.android.httpclient.message.ParserCursor;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.auth.MalformedChallengeException;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@NotThreadSafe
public abstract class AbstractAuthScheme extends AuthSchemeBase {
    /**
     * Keys are stored lowercased in the English locale so that lookups ignore case; a value is
     * null for a bare name without '='.
     */
    public final Map<String, String> params = new HashMap<>();
    public final Charset credentialCharset;

    public AbstractAuthScheme(Charset charset) {
        super();
        this.credentialCharset = charset != null ? charset : Consts.ASCII;
    }

    @Override
    public void parseChallenge(
            final CharArrayBuffer buffer, final int beginIndex, final int endIndex) throws MalformedChallengeException {
        final HeaderValueParser parser = HeaderValueParser.INSTANCE;
        final ParserCursor cursor = new ParserCursor(beginIndex, buffer.length());
        final HeaderElement[] elements = parser.parseElements(buffer, cursor);
        if (elements.length == 0) {
            throw new MalformedChallengeException("Authentication challenge is empty");
        }
        // The map is cleared only after a non-empty parse, so an empty challenge leaves the
        // earlier parameters in place.
        this.params.clear();
        for (final HeaderElement element : elements) {
            this.params.put(element.getName().toLowerCase(Locale.ENGLISH), element.getValue());
        }
    }

    public String getCredentialCharset(final DataSourceProvider context) {
        String charset = (String) context.getParams().getParameter(
                "http.auth.credential-charset");
        // A context setting wins over the constructor charset; without one, the charset's name
        // (for example US-ASCII) is returned.
        return charset == null ? getCharset().name() : charset;
    }

    @Override
    public String getRealm() {
        return getParameter("realm");
    }

    public Charset getCharset() {
        return this.credentialCharset;
    }

    public String getParameter(final String name) {
        if (name == null) {
            return null;
        }
        return this.params.get(name.toLowerCase(Locale.ENGLISH));
    }

    public Map<String, String> getParameters() {
        return this.params;
    }

}
