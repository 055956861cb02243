/*
 * Implements the cookie path rule: parse stores the Set-Cookie path value and uses "/" when it is
 * blank, match decides whether a cookie's path covers the request origin's path, and validate
 * throws when it does not. The handler holds no state, so one instance can serve every cookie.
 */
package unnamed;

import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieAttributeHandler;
import cz.msebera.android.httpclient.cookie.CookieOrigin;
import cz.msebera.android.httpclient.cookie.SetCookie;
import cz.msebera.android.httpclient.util.TextUtils;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.CookieRestrictionViolationException;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * Cookie path handler.
 *
 * */
@Immutable
public class BasicPathHandler implements CookieAttributeHandler {

    public BasicPathHandler() {
        super();
    }

    @Override
    public void validate(final Cookie cookie, final CookieOrigin origin)
            throws MalformedCookieException {
        if (!match(cookie, origin)) {
            throw new CookieRestrictionViolationException(
                    "Illegal path attribute \"" + cookie.getPath()
                            + "\". Path of origin: \"" + origin.getPath() + "\"");
        }
    }

    @Override
    public boolean match(final Cookie cookie, final CookieOrigin origin) {
        Args.notNull(cookie, "Cookie");
        Args.notNull(origin, "Cookie origin");
        final String targetPath = origin.getPath();
        String topmostPath = cookie.getPath();
        // A cookie without a path is treated as covering everything under the root.
        if (topmostPath == null) {
            topmostPath = "/";
        }
        // Drops one trailing slash so that "/foo/" compares as "/foo". The length check keeps "/"
        // itself intact.
        if (topmostPath.length() > 1 && topmostPath.endsWith("/")) {
            topmostPath = topmostPath.substring(0, topmostPath.length() - 1);
        }
        boolean match =  targetPath.startsWith(topmostPath);
        // if there is a match and these values are not exactly the same we have
        // to make sure we're not matcing "/foobar" and "/foo"
        if (match && targetPath.length() != topmostPath.length()) {
            // A path that still ends in a slash, such as "/", already ends on a boundary.
            // Otherwise the next target character must be a separator, so "/foo" matches
            // "/foo/bar" but not "/foobar".
            if (!topmostPath.endsWith("/")) {
                match = (targetPath.charAt(topmostPath.length()) == '/');
            }
        }
        return match;
    }

    @Override
    public void parse(final SetCookie cookie, final String value)
            throws MalformedCookieException {
        Args.notNull(cookie, "Cookie");

        //填充一个默认路径,但不会进行有效性检查
        cookie.setPath(TextUtils.isBlank(value) ? "/" : value);
    }
}
