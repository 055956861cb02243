/*
 * Reads a cookie's expires attribute text into a date and stores it on the cookie. The constructor
 * fixes the accepted date patterns. parse throws MalformedCookieException for a null value or for
 * text that matches none of the patterns. It calls setExpiryDate only after a date has been
 * parsed.
 */
package unnamed;

import cz.msebera.android.httpclient.client.utils.DateUtils;
import cz.msebera.android.httpclient.cookie.SetCookie;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

import java.util.Date;

/**
 * Cookie Expires Attribute handler
 */
@Immutable
public class ExpiresHandler extends AbstractCookieAttributeHandler {

    /**
     * Formats tried by DateUtils when reading the attribute. Must not be null.
     */
    public final String[] datePatterns;

    public ExpiresHandler(final String[] datePatterns) {
        Args.notNull(datePatterns, "Array of date patterns");
        this.datePatterns = datePatterns;
    }

    @Override
    public void parse(final SetCookie cookie, final String value)
            throws MalformedCookieException {
        Args.notNull(cookie, "Cookie");
        if (value == null) {
            throw new MalformedCookieException("Missing value for expires attribute");
        }
        // DateUtils returns null rather than throwing when no pattern fits, so the null check
        // below is what turns bad text into an exception.
        final Date expiry = DateUtils.parseDate(value, datePatterns);
        if (expiry == null) {
            throw new MalformedCookieException("Unable to parse expires attribute: "
                    + value);
        }
        cookie.setExpiryDate(expiry);
    }

}
