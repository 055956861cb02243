package unnamed;

import android.text.TextUtils;

/**
 * Server addresses and response constants of the app's HTTP API. The addresses are settings: the
 * start (splash, node choice, login) writes baseUrl and the pages read it; no address is built in.
 * HTTP_TASK_URL and HOME_INDEX_PATH in Prefs keep the last chosen server across starts.
 */
public class ApiConfig {
    /** The server this run talks to: the JVM setting ixmeno.server.url, empty when not given. */
    public static final String SERVER_SETTING = System.getProperty("ixmeno.server.url", "");
    /** Base of every API request: {baseUrl}/{app}/{mod}/{act}. */
    public static String baseUrl = SERVER_SETTING;
    /** The test environment's server, and the one boot and the node list are asked. */
    public static String testBaseUrl = SERVER_SETTING;
    public static String currentBaseUrl = SERVER_SETTING;
    /** A second server for some course, blog and courseware calls; empty means baseUrl. */
    public static String altBaseUrl = "";
    /** The public courseware server (从公共课件中选择): the same setting. */
    public static String publicBaseUrl = SERVER_SETTING;
    public static String MAIN_SERVER_DOMAIN = "";
    public static String pushBaseUrl = "";
    public static String serverAddress = "";
    /** Web pages (H5) and the home page shown in the web home. */
    public static String BASE_WEB_URL = SERVER_SETTING;
    public static String homeIndexPath = "";
    public static boolean homeWebEnabled = true;
    public static String webviewUserAgent = "android";
    public static String webviewScheme = "";

    /** Per-school servers of the vests (AppConfig.initHostUrls); set by the start when used. */
    public static String urlSchool5 = "";
    public static String urlSchool8 = "";
    public static String urlSchool20 = "";
    public static String hostUrlSchool1 = "";
    public static String hostUrlSchool3 = "";
    public static String hostUrlSchool4 = "";
    public static String hostUrlSchool7 = "";
    public static String hostUrlSchool9 = "";
    public static String hostUrlSchool10 = "";
    public static String hostUrlSchool11 = "";
    public static String hostUrlSchool12 = "";
    public static String hostUrlSchool13 = "";
    public static String hostUrlSchool16 = "";
    public static String hostUrlSchool17 = "";
    public static String hostUrlSchool18 = "";
    public static String hostUrlSchool19 = "";
    public static String hostUrlSchool142 = "";
    public static String hostUrlSchool155 = "";
    public static String apiUrlSchool1 = "";
    public static String apiUrlSchool3 = "";
    public static String apiUrlSchool4 = "";
    public static String apiUrlSchool7 = "";
    public static String apiUrlSchool9 = "";
    public static String apiUrlSchool10 = "";
    public static String apiUrlSchool11 = "";
    public static String apiUrlSchool12 = "";
    public static String apiUrlSchool13 = "";
    public static String apiUrlSchool14 = "";
    public static String apiUrlSchool16 = "";
    public static String apiUrlSchool17 = "";
    public static String apiUrlSchool18 = "";
    public static String apiUrlSchool19 = "";
    public static String apiUrlSchool142 = "";
    public static String apiUrlSchool155 = "";

    /** error_code of a successful response, as callbacks compare it. */
    public static final String SUCCESS_CODE = ApiConstants.SUCCESS_CODE;
    public static final String successCode = SUCCESS_CODE;
    public static final String SUCCESS_MSG = SUCCESS_CODE;
    /** Messages that the pages don't show. */
    public static final String NO_DATA = ApiConstants.NO_DATA;
    public static final String LIST_SILENT_ERROR = NO_DATA;
    public static final String ignoredError = NO_DATA;
    /** A question's answer was already accepted. */
    public static final String ALREADY_ACCEPTED_ERROR = "已采纳";
    public static final String ALREADY_ACCEPTED_CODE = ALREADY_ACCEPTED_ERROR;
    public static final String alreadyAcceptedCode = ALREADY_ACCEPTED_ERROR;

    /** The chosen server: the one kept in Prefs, else baseUrl. */
    public static String getBaseUrl() {
        return getPref("HTTP_TASK_URL", baseUrl);
    }

    public static String buildBaseUrl() {
        return getBaseUrl();
    }

    /** The alternative server, or baseUrl where none is set. */
    public static String getServerUrl() {
        return TextUtils.isEmpty(altBaseUrl) ? baseUrl : altBaseUrl;
    }

    public static String getHomeIndexPath() {
        return getPref("HOME_INDEX_PATH", homeIndexPath);
    }

    public static String buildHomeIndexPath() {
        return getHomeIndexPath();
    }

    public static String getDefaultHomeUrl() {
        return getHomeIndexPath();
    }

    public static String getDefaultHomepage() {
        return getHomeIndexPath();
    }

    private static String getPref(String key, String defValue) {
        if (Prefs.sp == null) {
            return defValue;
        }
        String value = Prefs.getString3(key, defValue);
        return TextUtils.isEmpty(value) ? defValue : value;
    }
}
