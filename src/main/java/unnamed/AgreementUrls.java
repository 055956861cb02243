package unnamed;

import android.content.Context;

/**
 * Addresses of the user agreement and the privacy policy pages, on the web server the app is set
 * to (ApiConfig.BASE_WEB_URL).
 */
public class AgreementUrls {

    public static final String USER_AGREEMENT_PATH = "/public/user_agreement.html";
    public static final String PRIVACY_POLICY_PATH = "/public/privacy_policy.html";

    public static String getUserAgreementUrl(Context context) {
        return join(ApiConfig.BASE_WEB_URL, USER_AGREEMENT_PATH);
    }

    public static String getPrivacyUrl(Context context) {
        return join(ApiConfig.BASE_WEB_URL, PRIVACY_POLICY_PATH);
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return getPrivacyUrl(context);
    }

    public static String getPrivacyAgreementUrl(Context context) {
        return getPrivacyUrl(context);
    }

    private static String join(String base, String path) {
        if (base == null) {
            return path;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) + path : base + path;
    }
}
