package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide settings of the API layer (app name, project, environment, flavor), the key/value
 * config that the Application fills from its vest, and the response texts the pages compare
 * error messages with.
 */
public class ApiConstants {
    /** error_code of a successful response, under each name the callbacks use. */
    public static final String SUCCESS_CODE = "0";
    public static final String successCode = SUCCESS_CODE;
    public static final String SUCCESS = SUCCESS_CODE;
    public static final String RET_CODE_SUCCESS = SUCCESS_CODE;
    public static final String CODE_SUCCESS = SUCCESS_CODE;
    public static final String SUCCESS_STATUS = SUCCESS_CODE;
    public static final String STATUS_OK = SUCCESS_CODE;
    public static final String SUCCESS_MSG = SUCCESS_CODE;
    public static final String OK_MESSAGE = SUCCESS_CODE;

    /** The server's message for an empty result: pages show nothing for it. */
    public static final String NO_DATA = "暂无数据";
    public static final String ERROR = NO_DATA;
    public static final String IGNORED_ERROR = NO_DATA;
    public static final String IGNORED_ERROR_CODE = NO_DATA;
    public static final String IGNORED_ERROR_MESSAGE = NO_DATA;
    public static final String IGNORED_ERROR_MSG = NO_DATA;
    public static final String IGNORED_ERROR_TIPS = NO_DATA;
    public static final String IGNORED_ERROR_TYPE = NO_DATA;
    public static final String IGNORED_MESSAGE = NO_DATA;
    public static final String IGNORED_CODE = NO_DATA;
    public static final String IGNORED_STATUS = NO_DATA;
    public static final String ignoredMessage = NO_DATA;
    public static final String SILENT_ERROR = NO_DATA;
    public static final String SILENT_ERROR_CODE = NO_DATA;
    public static final String SILENT_ERROR_MESSAGE = NO_DATA;
    public static final String SILENT_ERROR_MSG = NO_DATA;
    public static final String SILENT_ERROR_KEY = NO_DATA;
    public static final String SILENT_MESSAGE = NO_DATA;
    public static final String silentErrorCode = NO_DATA;
    public static final String UNREPORTED_CODE = NO_DATA;
    public static final String NO_ERROR_MESSAGE = NO_DATA;
    public static final String EMPTY_RESULT_MESSAGE = NO_DATA;
    /** The server's message when the user may not see a file. */
    public static final String NO_PERMISSION_CODE = "没有权限";

    /** Visibility of a class-circle post: the labels offered, and the type sent for them. */
    public static final String PERMISSION_ALL_TAUGHT_CLASSES = "所教全部班级可见";
    public static final String PERMISSION_ALL_CLASSES = "全部班级可见";
    public static final String PERMISSION_PARTIAL_CLASSES = "部分班级可见";
    public static final int PERMISSION_TYPE_ALL = 1;
    public static final int PERMISSION_TYPE_PARTIAL = 2;

    public static String appName = "";
    public static int projectId = 0;
    public static String APP_TYPE = "";
    /** Build flavor: "phone", "padte", "padst" or "screen". */
    public static String flavor = "phone";
    public static String appPackage = "";

    public static Boolean isTestEnv = false;
    public static Boolean testEnv = false;
    public static boolean DEBUG = false;
    public static boolean isDebug = false;
    public static boolean debugMode = false;
    public static boolean isRecordNetLog = false;
    public static boolean useNativeMain = false;
    public static boolean isAgreed = false;
    public static boolean agreedFlag = false;

    private static boolean reload = false;
    private static final Map<String, String> config = new HashMap<>();

    public static void putConfig(String key, String value) {
        config.put(key, value);
    }

    /** The configured value of key, or defValue where none is set. */
    public static String getConfigValue(String key, String defValue) {
        String value = config.get(key);
        return value == null ? defValue : value;
    }

    public static String getValue(String key, String defValue) {
        return getConfigValue(key, defValue);
    }

    public static void setAppPackage(String packageName) {
        appPackage = packageName;
    }

    public static boolean isTestEnv() {
        return isTestEnv != null && isTestEnv;
    }

    public static boolean isDebug() {
        return DEBUG || isDebug;
    }

    public static boolean isDebugBuild() {
        return isDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isWebDebugEnabled() {
        return isDebug();
    }

    /** "pad" for the pad flavors, else "phone". */
    public static String getAppType() {
        return flavor != null && flavor.startsWith("pad") ? "pad" : "phone";
    }

    public static String getClientType() {
        return getAppType();
    }

    public static String getTerminalType() {
        return getAppType();
    }

    public static String getPlatform() {
        return getAppType();
    }

    /** Whether the web home must reload; the flag then becomes next. */
    public static boolean needReload(boolean next) {
        boolean current = reload;
        reload = next;
        return current;
    }

    /** 1 is 男, any other value 女. */
    public static String getSexText(int sex) {
        return sex == 1 ? "男" : "女";
    }

    public static String getGenderText(int sex) {
        return getSexText(sex);
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
