/*
 * Contract for opening an app page or a page, given a bundle name and query string.
 */
package unnamed;

import android.content.Context;

public interface ExternalLinkHandler {
    void openAppPage(Context context, String appBundleName, String queryString);

    void openPage(Context context, String appBundleName, String queryString);
}
