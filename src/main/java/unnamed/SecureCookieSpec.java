/*
 * Handles the Secure cookie attribute. Parsing sets the cookie's secure flag whatever the
 * attribute value. Matching lets a secure cookie go only to a secure origin. Both methods reject
 * null arguments through Args.notNull.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.CookieOrigin;
import cz.msebera.android.httpclient.cookie.SetCookie;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * <p>
 * <tt>Secure</tt> cookie attribute handler.
 * </p>
 *
 */
@Immutable
public class SecureCookieSpec extends AbstractCookieAttributeHandler {

    public SecureCookieSpec() {
        super();
    }

    @Override
    public boolean match(final Cookie cookie, final CookieOrigin origin) {
        Args.notNull(cookie, "Cookie");
        Args.notNull(origin, "Cookie origin");
        // Non-secure cookies match any origin. A secure cookie with a non-secure origin gives
        // false.
        return !cookie.isSecure() || origin.isSecure();
    }

    @Override
    public void parse(final SetCookie cookie, final String value)
        throws MalformedCookieException {
        Args.notNull(cookie, "Cookie");
        cookie.setSecure(true);
    }

}
