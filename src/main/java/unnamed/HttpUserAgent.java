package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

/** Holds the default {@code User-Agent} string of the HTTP client. */
@NotThreadSafe
public class HttpUserAgent {

    public int retryCount = 0;
    public int redirectCount = 0;
    public static final String USER_AGENT;
    static {
        final yb4 vi = yb4.c
            ("cz.msebera.android.httpclient.client", HttpUserAgent.class.getClassLoader());
        // USER_AGENT is always set, using "UNAVAILABLE" when the lookup returns null.
        final String release = (vi != null) ? vi.b() : "UNAVAILABLE";
        USER_AGENT = "Apache-HttpClient/" + release + " (java 1.5)";
    }
}
