package unnamed;

import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;
import cz.msebera.android.httpclient.cookie.SetCookie;

/**
 * <p>
 * Handler for {@code Comment} attribute.
 * </p>
 */
@Immutable
public class CommentCookieHandler extends AbstractCookieAttributeHandler {

    /**
     * Parse the {@code "Comment"} attribute and update the corresponsing
     * {@link Cookie} property.
     */
    @Override
    public void parse(final SetCookie cookie, final String commentValue) throws MalformedCookieException {
        Args.notNull(cookie, "Cookie");
        // Only the cookie goes through the check above; commentValue is stored as given.
        cookie.setComment(commentValue);
    }

}
