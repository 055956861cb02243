/*
 * Works out local file paths and URLs for web pages stored on the device. getHomepageUrl prefers a
 * downloaded index.html and falls back to a configured default; getOfflineUrl first makes sure the
 * named package is extracted from its zip asset, then builds a file URL with the page anchor, the
 * session token and the encoded API base URL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.base.library.utils.SchemeUtil;

import java.io.File;
import java.net.URLEncoder;

public class VueHomepageHelper {

    public static final String TAG = LogUtil.buildTag(VueHomepageHelper.class);

    public static String getHomepageDir(Context context) {
        return StoragePathHelper.getDirectory("homepage");
    }

    public static String getServerAddress() {
        return "http://203.0.113.10:8081";
    }

    public static String getHomepageUrl(Context context) {
        String homepage = getLocalHomepagePath(context);
        LogUtil.debug(TAG, "homepage = " + homepage);
        // An empty path from getLocalHomepagePath means no local page exists.
        if (!TextUtils.isEmpty(homepage)) {
            return SchemeUtil.getFileScheme() + homepage;
        }
        return ApiConfig.getDefaultHomepage();
    }

    public static String getLocalHomepagePath(Context context) {
        final File file = new File(getHomepageDir(context) + "index.html");
        if (file.exists()) {
            return file.getPath();
        } else {
            return "";
        }
    }

    public static String getVueDir(String vueName) {
        return StoragePathHelper.getDirectory("vue_" + vueName);
    }

    public static String getVueIndexPath(String vueName) {
        return getVueDir(vueName) + File.separator + "index.html";
    }

    public static boolean prepareVuePackage(Context context, String vueName, boolean forceOverwrite) {
        final String indexPath = getVueIndexPath(vueName);
        final File file = new File(indexPath);
        // An existing index.html counts as prepared unless forceOverwrite is set; any extraction
        // exception is printed and reported as false.
        if (!forceOverwrite && file.exists()) {
            return true;
        }
        try {
            AssetZipExtractor.extractAssetZip(
                    context, vueName + ".zip", getVueDir(vueName), true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String getOfflineUrl(Context context, String vueName, String anchor) {
        // The package is extracted only when its index.html is missing.
        if (!prepareVuePackage(context, vueName, false)) {
            return null;
        }
        final File file = new File(getVueIndexPath(vueName));
        // A null result covers both a failed extraction and a package without index.html.
        if (!file.exists()) {
            return null;
        }
        String url = SchemeUtil.getFileScheme() + file.getPath() + "#" + anchor;
        // The query is appended after the anchor, with '&' when the URL already contains '?'.
        // Example: anchor "/detail?id=5" yields "#/detail?id=5&token=...", anchor "/home" yields
        // "#/home?token=...".
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += "token=" + UserSession.getInstance().getToken();
        url += "&server_address=" + URLEncoder.encode(ApiConfig.baseUrl);
        // The token is masked so that it does not end up in the log
        LogUtil.debug(TAG, "url = " + url.replaceAll("token=[^&]*", "token=***"));
        return url;
    }

}
