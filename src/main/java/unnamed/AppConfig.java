/*
 * Holds fixed per-school configuration tables keyed by a school code string, and answers
 * code-specific questions for the code it was built with. The constructor stores the code and
 * calls initMaps, which creates eight ArrayMaps and has one init method fill each with constant
 * entries; many URL values come from ApiConfig constants. getInstance lazily creates one shared
 * instance under double-checked locking, while isSpecialSchool and getChecksum switch directly on
 * the stored code. A code missing from a table yields null from that map's get.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

public class AppConfig {
    /**
     * Volatile so that a thread reading a non-null reference outside the lock in getInstance also
     * sees the fields set by the constructor.
     */
    public static volatile AppConfig instance;
    public String schoolCode;
    // 包名
    public Map<String, String> packageNames;
    /**
     * Integer ids per code; for most codes the number matches the suffix of the ApiConfig
     * constants used for that code in the URL tables, for example ixmeno gives 142 and uses
     * hostUrlSchool142.
     */
    public Map<String, Integer> schoolIds;

    public Map<String, String> appIds;
    public Map<String, String> apiUrls;
    public Map<String, String> hostUrls;
    public Map<String, String> channelCodes;
    public Map<String, String> pushAppIds;
    public Map<String, String> pushAppKeys;

    // 使用双重校验锁确保线程安全
    public static AppConfig getInstance(String schoolCode) {
        // The outer check skips the lock once the instance exists; the inner check stops a second
        // thread that waited on the lock from building another one. The argument only matters on
        // the first call, and later calls return the existing instance whatever code they pass.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(schoolCode);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers can also build separate instances that are not the shared one held in
     * instance.
     */
    public AppConfig(String schoolCode) {
        this.schoolCode = schoolCode;
        initMaps();
    }

    public boolean isSpecialSchool() {
        // Returns false before the switch because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(schoolCode)) {
            return false;
        }
        switch (schoolCode) {
            case "xinstitute":
            case "bjyzsy":
            case "qdsyxx":
            case "yuschool":
                return true;
        }
        return false;
    }
    /**
     * Each init method writes only into its own map, so their order does not change the result,
     * but all maps must exist before any init method runs.
     */
    public final void initMaps() {
        packageNames = new ArrayMap<>();
        schoolIds = new ArrayMap<>();
        appIds = new ArrayMap<>();
        apiUrls = new ArrayMap<>();
        hostUrls = new ArrayMap<>();
        channelCodes = new ArrayMap<>();
        pushAppIds = new ArrayMap<>();
        pushAppKeys = new ArrayMap<>();
        initSchoolIds();
        initPackageNames();
        initHostUrls();
        initAppIds();
        initApiUrls();
        initChannelCodes();
        initPushAppIds();
        initPushAppKeys();
    }

    public final void initHostUrls(){
        // Most values are ApiConfig constants; cmcc and xuehu use literal strings set here, and
        // khschool, tydlxx and szsftqjykxyjyfsxx use urlSchool constants instead of hostUrlSchool
        // ones, the same constants they get in apiUrls.
        hostUrls.put("ixmeno", ApiConfig.hostUrlSchool142);
        hostUrls.put("yuschool", ApiConfig.hostUrlSchool1);
        hostUrls.put("ydxx", ApiConfig.hostUrlSchool155);
        hostUrls.put("yingcai", ApiConfig.hostUrlSchool3);
        hostUrls.put("shenlong", ApiConfig.hostUrlSchool4);
        hostUrls.put("khschool", ApiConfig.urlSchool5);
        hostUrls.put("demo", ApiConfig.hostUrlSchool7);
        hostUrls.put("tydlxx", ApiConfig.urlSchool8);
        hostUrls.put("hupan", ApiConfig.hostUrlSchool9);
        hostUrls.put("luohu", ApiConfig.hostUrlSchool10);
        hostUrls.put("xinhua", ApiConfig.hostUrlSchool11);
        hostUrls.put("padte", ApiConfig.hostUrlSchool12);
        hostUrls.put("padst", ApiConfig.hostUrlSchool13);
        hostUrls.put("cmcc", "http://staging.portal-a.example:10050");
        hostUrls.put("xuehu", "https://mobile.portal-b.example");
        hostUrls.put("songshanhu", ApiConfig.hostUrlSchool16);
        hostUrls.put("shenzhenwan", ApiConfig.hostUrlSchool17);
        hostUrls.put("isies", ApiConfig.hostUrlSchool18);
        hostUrls.put("bjyzsy", ApiConfig.hostUrlSchool19);
        hostUrls.put("szsftqjykxyjyfsxx", ApiConfig.urlSchool20);
    }

    /**
     * Not every code has an entry here: screen, shenzhenwan, bjyzsy and szsftqjykxyjyfsxx are
     * absent, so lookups for them return null, while xinstitute has an id here but no host or API
     * URL.
     */
    public final void initAppIds() {
        appIds.put("ixmeno", "APP_ID_1");
        appIds.put("yuschool", "APP_ID_2");
        appIds.put("ydxx", "APP_ID_3");
        appIds.put("yingcai", "APP_ID_4");
        appIds.put("shenlong", "APP_ID_5");
        appIds.put("khschool", "APP_ID_6");
        appIds.put("demo", "APP_ID_7");
        appIds.put("tydlxx", "APP_ID_8");
        appIds.put("hupan", "APP_ID_9");
        appIds.put("luohu", "APP_ID_10");
        appIds.put("xinhua", "APP_ID_11");
        appIds.put("padst", "APP_ID_12");
        appIds.put("cmcc", "APP_ID_13");
        appIds.put("xuehu", "APP_ID_14");
        appIds.put("padte", "APP_ID_12");
        appIds.put("songshanhu", "APP_ID_15");
        appIds.put("isies", "APP_ID_16");
        appIds.put("xinstitute", "APP_ID_17");
    }

    public final void initPushAppIds() {
        // Only four codes, bjyzsy, yuschool, szsftqjykxyjyfsxx and isies, have push entries, and
        // initPushAppKeys uses the same four keys so each push id has a matching push key.
        pushAppIds.put("bjyzsy", "PUSH_APP_ID_1");
        pushAppIds.put("yuschool", "PUSH_APP_ID_2");
        pushAppIds.put("szsftqjykxyjyfsxx", "PUSH_APP_ID_3");
        pushAppIds.put("isies", "PUSH_APP_ID_4");
    }

    public final void initPushAppKeys() {
        pushAppKeys.put("bjyzsy", "PUSH_APP_KEY_1");
        pushAppKeys.put("yuschool", "PUSH_APP_KEY_2");
        pushAppKeys.put("szsftqjykxyjyfsxx", "PUSH_APP_KEY_3");
        pushAppKeys.put("isies", "PUSH_APP_KEY_4");
    }

    /**
     * screen appears here and in schoolIds but in neither URL table.
     */
    public final void initPackageNames() {
        packageNames.put("ixmeno", "com.prilemex.ixmeno");
        packageNames.put("yuschool", "cn.yuschool");
        packageNames.put("ydxx", "com.prilemex.ydxx");
        packageNames.put("yingcai", "com.prilemex.yingcai");
        packageNames.put("shenlong", "com.prilemex.shenlong");
        packageNames.put("khschool", "com.prilemex.khschool");
        packageNames.put("screen", "cn.yuschool.screen");
        packageNames.put("demo", "com.prilemex.demo");
        packageNames.put("tydlxx", "cn.yuschool.tydlxx");
        packageNames.put("hupan", "com.prilemex.hupan");
        packageNames.put("luohu", "com.prilemex.luohu");
        packageNames.put("xinhua", "com.prilemex.xinhua");
        packageNames.put("padst", "com.prilemex.app_padst");
        packageNames.put("cmcc", "cn.yuschool.cmcc");
        packageNames.put("xuehu", "com.prilemex.xuehu");
        packageNames.put("padte", "com.prilemex.app_padte");
        packageNames.put("songshanhu", "com.prilemex.ssh");
    }

    //外网code
    public String getChecksum() {
        // Each listed code returns its own constant, and any code not listed falls through to the
        // default at the end.
        switch (schoolCode) {

            case "khschool":
                return "";
            case "ixmeno":
                return "CONFIG_CODE_1";
            case "ydxx":
                return "CONFIG_CODE_2";
            case "xinhua":
                return "CONFIG_CODE_3";
            case "padte":
                return "CONFIG_CODE_4";
            case "shenzhenwan":
                return "CONFIG_CODE_5";
            case "songshanhu":
                return "CONFIG_CODE_6";
            case "xinstitute":
                return "CONFIG_CODE_7";
            case "qdsyxx":
                return "CONFIG_CODE_8";
            case "bjyzsy":
                return "CONFIG_CODE_9";
            case "szsftqjykxyjyfsxx":
                return "CONFIG_CODE_10";
        }
        // 默认 code
        return "CONFIG_CODE_DEFAULT";
    }

    public final void initSchoolIds() {
        // When adding a school, the same key has to go into every table it needs, since the maps
        // are filled independently and nothing checks that they agree.
        schoolIds.put("ixmeno", 142);
        schoolIds.put("yuschool", 1);
        schoolIds.put("ydxx", 155);
        schoolIds.put("yingcai", 3);
        schoolIds.put("shenlong", 4);
        schoolIds.put("khschool", 5);
        schoolIds.put("screen", 6);
        schoolIds.put("demo", 7);
        schoolIds.put("tydlxx", 8);
        schoolIds.put("hupan", 9);
        schoolIds.put("luohu", 10);
        schoolIds.put("xinhua", 11);
        schoolIds.put("padte", 12);
        schoolIds.put("padst", 13);
        schoolIds.put("cmcc", 14);
        schoolIds.put("xuehu", 15);
        schoolIds.put("songshanhu", 16);
        schoolIds.put("shenzhenwan", 17);
        schoolIds.put("isies", 18);
        schoolIds.put("bjyzsy", 19);
        schoolIds.put("szsftqjykxyjyfsxx", 20);
    }

    /**
     * Has the same twenty keys as hostUrls; xuehu uses the same literal as its host URL, while
     * cmcc takes an ApiConfig constant here but a literal host URL.
     */
    public final void initApiUrls(){
        apiUrls.put("ixmeno", ApiConfig.apiUrlSchool142);
        apiUrls.put("yuschool", ApiConfig.apiUrlSchool1);
        apiUrls.put("ydxx", ApiConfig.apiUrlSchool155);
        apiUrls.put("yingcai", ApiConfig.apiUrlSchool3);
        apiUrls.put("shenlong", ApiConfig.apiUrlSchool4);
        apiUrls.put("khschool", ApiConfig.urlSchool5);
        apiUrls.put("demo", ApiConfig.apiUrlSchool7);
        apiUrls.put("tydlxx", ApiConfig.urlSchool8);
        apiUrls.put("hupan", ApiConfig.apiUrlSchool9);
        apiUrls.put("luohu", ApiConfig.apiUrlSchool10);
        apiUrls.put("xinhua", ApiConfig.apiUrlSchool11);
        apiUrls.put("padte", ApiConfig.apiUrlSchool12);
        apiUrls.put("padst", ApiConfig.apiUrlSchool13);
        apiUrls.put("cmcc", ApiConfig.apiUrlSchool14);
        apiUrls.put("songshanhu", ApiConfig.apiUrlSchool16);
        apiUrls.put("xuehu", "https://mobile.portal-b.example");
        apiUrls.put("shenzhenwan", ApiConfig.apiUrlSchool17);
        apiUrls.put("isies", ApiConfig.apiUrlSchool18);
        apiUrls.put("bjyzsy", ApiConfig.apiUrlSchool19);
        apiUrls.put("szsftqjykxyjyfsxx", ApiConfig.urlSchool20);
    }

    /**
     * The values follow no single pattern, as cmcc and songshanhu lack the _ANDROID suffix and
     * bjyzsy maps to a different spelling, so each must be copied exactly.
     */
    public final void initChannelCodes() {
        channelCodes.put("ixmeno", "IXMENO_ANDROID");
        channelCodes.put("yuschool", "YUSCHOOL_ANDROID");
        channelCodes.put("ydxx", "YDXX_ANDROID");
        channelCodes.put("yingcai", "YINGCAI_ANDROID");
        channelCodes.put("shenlong", "SHENLONG_ANDROID");
        channelCodes.put("khschool", "KHSCHOOL_ANDROID");
        channelCodes.put("demo", "DEMO_ANDROID");
        channelCodes.put("tydlxx", "TYDLXX_ANDROID");
        channelCodes.put("hupan", "HUPAN_ANDROID");
        channelCodes.put("luohu", "LUOHU_ANDROID");
        channelCodes.put("xinhua", "XINHUA_ANDROID");
        channelCodes.put("padte", "PADTE_ANDROID");
        channelCodes.put("padst", "PADST_ANDROID");
        channelCodes.put("cmcc", "CMCC");
        channelCodes.put("songshanhu", "SONGSHANHU");
        channelCodes.put("shenzhenwan", "SHENZHENWAN_ANDROID");
        channelCodes.put("bjyzsy", "BJYZSYXX_ANDROID");
        channelCodes.put("szsftqjykxyjyfsxx", "SZSFTQJYKXYJYFSXX_ANDROID");
    }
}
