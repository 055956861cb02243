/*
 * Stores, looks up and removes an AuthSchemeHandler for each HttpHost.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;

public interface HttpAuthCache {
    void clearAuth(HttpHost httpHost);

    AuthSchemeHandler getAuth(HttpHost httpHost);

    void putAuth(HttpHost httpHost, AuthSchemeHandler authSchemeHandler);
}
