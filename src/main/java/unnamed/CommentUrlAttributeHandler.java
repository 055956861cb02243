/*
 * Cookie attribute handler for the comment URL. The parse method stores the raw value on the
 * cookie. The validate method accepts every cookie and match returns true for every origin, so
 * this attribute never rejects or filters out a cookie.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.CookieOrigin;
import cz.msebera.android.httpclient.cookie.SetCookie;
import cz.msebera.android.httpclient.cookie.SetCookie2;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieAttributeHandler;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

@Immutable
public class CommentUrlAttributeHandler implements CookieAttributeHandler {
    @Override // unnamed.CookieAttributeHandler
    public void validate(Cookie cookie, CookieOrigin cookieOrigin) throws MalformedCookieException {
    }

    @Override // unnamed.CookieAttributeHandler
    public boolean match(Cookie cookie, CookieOrigin cookieOrigin) {
        return true;
    }

    @Override // unnamed.CookieAttributeHandler
    public void parse(SetCookie cookie, String value) throws MalformedCookieException {
        // Only a SetCookie2 can hold a comment URL. For any other SetCookie the value is dropped
        // without an error.
        if (cookie instanceof SetCookie2) {
            ((SetCookie2) cookie).setCommentURL(value);
        }
    }
}
