/*
 * Collects HTTP client cookies and returns the stored ones as a list.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.Cookie;
import java.util.List;

public interface CookieJar {
    void addCookie(Cookie cookie);

    List<Cookie> getCookies();
}
