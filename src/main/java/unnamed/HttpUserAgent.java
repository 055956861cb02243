/*
 * Builds the client's User-Agent once, at class load, from the version info of the HTTP client
 * package.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.util.VersionInfo;

/** Holds the default {@code User-Agent} string of the HTTP client. */
@NotThreadSafe
public class HttpUserAgent {

    public int retryCount = 0;
    public int redirectCount = 0;
    public static final String USER_AGENT;
    static {
        final VersionInfo vi = VersionInfo.loadVersionInfo
            ("cz.msebera.android.httpclient.client", HttpUserAgent.class.getClassLoader());
        // Uses "UNAVAILABLE" when no version info is found, so the string is always built.
        final String release = (vi != null) ? vi.getRelease() : "UNAVAILABLE";
        USER_AGENT = "Apache-HttpClient/" + release + " (java 1.5)";
    }
}
