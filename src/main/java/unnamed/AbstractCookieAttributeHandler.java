/*
 * Lets a subclass implement only one of CookieAttributeHandler's two checks; whichever check it
 * does not override neither rejects the cookie nor keeps it from matching.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.CookieOrigin;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieAttributeHandler;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * Base cookie attribute handler that accepts every cookie without validation.
 */
@Immutable
public abstract class AbstractCookieAttributeHandler implements CookieAttributeHandler {

    @Override
    public void validate(final Cookie cookie, final CookieOrigin origin)
            throws MalformedCookieException {
    }

    @Override
    public boolean match(final Cookie cookie, final CookieOrigin origin) {
        // Returning true means this attribute never stops a cookie from matching any origin unless
        // a subclass overrides this method.
        return true;
    }

}
