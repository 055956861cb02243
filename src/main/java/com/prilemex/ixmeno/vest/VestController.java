package com.prilemex.ixmeno.vest;

import com.prilemex.ixmeno.R;

import unnamed.StoragePathHelper;

/**
 * Build ("vest") settings of one branded app, picked by the vest name: server addresses, project
 * id, web view user agent and scheme, push ids and the built-in splash. The server is a setting:
 * the JVM system property ixmeno.server.url (empty when unset), for the production and the test
 * environment alike; no address is built in.
 */
public class VestController {

    /** The system property that names the server the app talks to. */
    public static final String SERVER_URL_PROPERTY = "ixmeno.server.url";

    private static volatile VestController mInstance;

    private final String mAppName;

    /**
     * Names are matched exactly. An unknown name gets the "yuschool" values. VestReflect builds
     * one through this public constructor.
     */
    public VestController(String name) {
        mAppName = name;
    }

    /** Sets up the controller of the running vest; getVestController returns it from then on. */
    public static void init(String name) {
        mInstance = new VestController(name);
    }

    /** The controller of the running vest when it has this name, else a new one for the name. */
    public static VestController getVestController(String name) {
        VestController controller = mInstance;
        if (controller != null && controller.mAppName.equals(name)) {
            return controller;
        }
        return new VestController(name);
    }

    public String getHttpTaskUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "");
    }

    public String getTestHttpTaskUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "");
    }

    /** The school/project id of the vest, as AppConfig's school ids give it. */
    public int getProjectId() {
        switch (mAppName) {
            case "ixmeno":
                return 142;
            case "shenzhenwan":
                return 17;
            case "yuschool":
            default:
                return 1;
        }
    }

    public String getWebViewUserAgent() {
        return "android";
    }

    /** The scheme of the app's own links in web pages (see the home page in the assets). */
    public String getWebViewScheme() {
        return "yuschool";
    }

    /**
     * The home page: the index of the page that SchemeDispatcher.updateHomepageAssets unpacks from
     * the assets into its homepage directory.
     */
    public String getHomeIndexPath() {
        return "file://" + StoragePathHelper.getStorageDir("homepage") + "index.html";
    }

    public int getSplashResByName() {
        return R.drawable.app_splash;
    }

    /** Vendor push ids; this build registers with no push vendor. */
    public String getMiId() {
        return "";
    }

    public String getMiKey() {
        return "";
    }

    public String getOppoKey() {
        return "";
    }

    public String getOppoSecret() {
        return "";
    }
}
