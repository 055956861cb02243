/*
 * Builds a registry with http on port 80 using a plain socket factory and https on port 443 using
 * an SSL socket factory.
 */
package unnamed;

import cz.msebera.android.httpclient.annotation.ThreadSafe;

@ThreadSafe
@Deprecated
public final class SchemeRegistryFactory {
    public static SchemeRegistry createDefault() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.d(new SchemeInfo("http", 80, PlainSocketFactory.f()));
        registry.d(new SchemeInfo("https", 443, SslSocketFactory.i()));
        return registry;
    }
}
