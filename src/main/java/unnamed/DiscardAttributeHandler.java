/*
 * Handles a cookie's Discard attribute for the httpclient cookie machinery. parse flags SetCookie2
 * cookies to be discarded and ignores the attribute's value. validate accepts every cookie and
 * match always returns true, so this attribute never rejects a cookie or limits where it is sent.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieAttributeHandler;
import cz.msebera.android.httpclient.cookie.CookieOrigin;
import cz.msebera.android.httpclient.cookie.SetCookie;
import cz.msebera.android.httpclient.cookie.SetCookie2;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * The handler has no fields, so one instance can be shared across cookie specs.
 */
@Immutable
public class DiscardAttributeHandler implements CookieAttributeHandler {

    public DiscardAttributeHandler() {
        super();
    }

    /**
     * Marks the cookie as discarded when it supports it.
     */
    @Override
    public void parse(
            final SetCookie cookie,
            @SuppressWarnings("unused") final String value) throws MalformedCookieException {
        // Cookies that are not SetCookie2 are left unchanged.
        if (cookie instanceof SetCookie2) {
            ((SetCookie2) cookie).setDiscard(true);
        }
    }

    /**
     * Does nothing in this implementation.
     */
    @Override
    public void validate(
            @SuppressWarnings("unused") final Cookie cookie,
            @SuppressWarnings("unused") final CookieOrigin origin) throws MalformedCookieException {
    }

    /** Always match. */
    @Override
    public boolean match(
            @SuppressWarnings("unused") final Cookie cookie,
            @SuppressWarnings("unused") final CookieOrigin origin) {
        return true;
    }
}
