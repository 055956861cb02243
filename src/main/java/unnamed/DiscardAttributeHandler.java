package unnamed;

import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * Handles the discard attribute. Its value is ignored: the attribute's presence alone marks the
 * cookie.
 */
@Immutable
public class DiscardAttributeHandler implements CookieAttributeRule {

    public DiscardAttributeHandler() {
        super();
    }

    /**
     * Marks the cookie as discarded when it supports it.
     */
    @Override
    public void parseAttribute(
            final MutableCookie cookie,
            @SuppressWarnings("unused") final String value) throws MalformedCookieException {
        // Cookies that are not AttributeCookie are left unchanged.
        if (cookie instanceof AttributeCookie) {
            ((AttributeCookie) cookie).setDiscard(true);
        }
    }

    /**
     * Does nothing in this implementation.
     */
    @Override
    public void validate(
            @SuppressWarnings("unused") final CookieInfo cookie,
            @SuppressWarnings("unused") final CookieSource origin) throws MalformedCookieException {
    }

    /** Always match. */
    @Override
    public boolean match(
            @SuppressWarnings("unused") final CookieInfo cookie,
            @SuppressWarnings("unused") final CookieSource origin) {
        // Accepts every cookie from every origin, and validate never rejects anything.
        return true;
    }
}
