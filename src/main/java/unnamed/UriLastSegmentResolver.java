/*
 * Takes the last path segment of a URL as the file name, e.g. path /a/b.png gives b.png; with no
 * segments it returns the whole URL.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public class UriLastSegmentResolver implements FileNameParser {
    @Override
    public String getFileName(String url) {
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            return pathSegments.get(pathSegments.size() - 1);
        }
        return url;
    }
}
