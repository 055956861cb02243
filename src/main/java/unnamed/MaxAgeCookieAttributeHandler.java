package unnamed;

import cz.msebera.android.httpclient.cookie.SetCookie;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

import java.util.Date;

/**
 * The 'Max-Age' cookie attribute policy.
 *
 * Cookie 'Max-Age' attribute defines the maximum age of the cookie in seconds.
 * Value of the max-age attribute should be a decimal non-negative integer.
 */
@Immutable
public class MaxAgeCookieAttributeHandler extends AbstractCookieAttributeHandler
{
    @Override
    public void parse(final SetCookie cookie, final String value)
            throws MalformedCookieException {
        Args.notNull(cookie, "Cookie");
        if (value == null) {
            throw new MalformedCookieException("Missing value for max-age attribute");
        }
        int age;
        try {
            // Decimals such as "1.5" and values outside int range are rejected as malformed.
            age = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new MalformedCookieException ("Invalid max-age attribute: "
                    + value);
        }
        // Zero is accepted and makes the cookie expire immediately.
        if (age < 0) {
            throw new MalformedCookieException ("Negative max-age attribute: "
                    + value);
        }
        // The L suffix makes the multiplication long, so large ages cannot overflow int. For
        // example, max-age 3600 gives now + 3,600,000 ms.
        cookie.setExpiryDate(new Date(System.currentTimeMillis() + age * 1000L));
    }
}
