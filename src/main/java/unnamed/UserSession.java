/*
 * Holds one shared session object, created lazily through getInstance with double-checked locking.
 * The login record in the AccountInfoRealm is the source: saveUserInfo copies its columns and the
 * JSON user info it carries into Prefs, and the getters then read those keys back. Until
 * saveUserInfo has run after a login, the flag getters return their defaults and getClasses
 * returns null. saveDeviceInfo fills a second group of keys, such as version, channel, device id
 * and network status, and the screen fields. logout and the login setters clear selected keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.base.library.bean.BaseIdNameSeriBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.UserSchoolBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the logged-in user's data. Most getters read Prefs on every call, so
 * they see the latest stored value. firstDepartment, classes and schools live only in memory and
 * are filled only by saveUserInfo.
 */
public class UserSession {

    /**
     * volatile lets a thread that reads a non-null instance without locking also see its
     * constructed state, which the unlocked first check in getInstance depends on.
     */
    public static volatile UserSession instance;
    public static final String TAG = LogUtil.buildTag(UserSession.class);

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Same object as getInstance; kept for callers using the shorter name.
     */
    public static UserSession instance() {
        return getInstance();
    }

    //-----------------------------------------------------------
    // 构造函数和工具类
    //-----------------------------------------------------------
    public UserSession() {
    }
    public String getProcessName(Context context) {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String processName = "com.edusample.campus";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            processName = packageInfo.applicationInfo.processName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return processName;
    }

    public void setToken(String token) {
        LogUtil.info("devlog", "set token");
        Prefs.putString("token", token);
    }

    /**
     * 拿到schoolId
     *
     * @return
     */
    public long getSchoolId() {
        // Only the first school in the stored user info counts. For example, school_id "1024"
        // gives 1024. The result stays 0 when there is no login record, the JSON parses to null,
        // the school list is empty, or school_id is not numeric: "abc" throws
        // NumberFormatException, which is caught.
        long schoolId = 0;
        try {
            AccountInfo accountInfo = loadLoginInfo();
            if (accountInfo != null) {
                //读取用户信息
                String userinfo = accountInfo.getUserInfo();
                JsonConverter jsonConverter = new JsonConverter();
                UserInfoBean userInfoBean = jsonConverter.fromJson(userinfo, UserInfoBean.class);
                if (userInfoBean != null) {
                    List<UserSchoolBean> schools = userInfoBean.getSchool();
                    if (schools != null && schools.size() > 0) {
                        UserSchoolBean userSchoolBean = schools.get(0);
                        schoolId = Long.parseLong(userSchoolBean.getSchool_id());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schoolId;
    }

    public long getUnTouchCycleTime() {
        // -1 marks the key as unset. Only negative values are replaced, so a stored 0 is kept as
        // 0.
        long cycleTime = Prefs.getLong2("UN_TOUCH_CYCLE_TIME", -1);
        if (cycleTime < 0) {
            // The "screen" app gets 1*60 = 60 in the test environment and 10*60 = 600 otherwise;
            // any other app name gets 0.
            if (BaseApplication.getAppName().equals("screen")) {
                if (ApiConstants.isTestEnv) {
                    cycleTime = 1 * 60;
                } else {
                    cycleTime = 10 * 60;
                }
            } else {
                cycleTime = 0;
            }
        }
        // The value is written back on every call, so the first default chosen stays stored. A
        // later change of environment does not alter it until setUnTouchCycleTime overwrites it.
        setUnTouchCycleTime(cycleTime);
        return cycleTime;
    }

    public void setUnTouchCycleTime(long time) {
        Prefs.putLong("UN_TOUCH_CYCLE_TIME", time);
    }

    /**
     * 获取角色的名称
     *
     * @return
     */
    public String getUserTypeName() {
        // userType values 1 to 4 select the four role labels. Any other value, including the
        // default 0, keeps the passer-by label.
        String temp = "路人";
        if (Prefs.getInt2("userType", 0) == 1) {
            temp = "老师";
        } else if (Prefs.getInt2("userType", 0) == 2) {
            temp = "学生";
        } else if (Prefs.getInt2("userType", 0) == 3) {
            temp = "家长";
        } else if (Prefs.getInt2("userType", 0) == 4) {
            temp = "管理员";
        }
        return temp;
    }

    /**
     * With no login record, nothing is written and firstDepartment, classes and schools keep their
     * previous values.
     */
    public void saveUserInfo() {
        AccountInfo accountInfo = loadLoginInfo();
        if (accountInfo != null) {
            Prefs.putString("token", accountInfo.getToken());
            Prefs.putString("HXUserName", accountInfo.getHXUserId());
            Prefs.putString("nickName", accountInfo.getNickName());
            Prefs.putString("logo", accountInfo.getLogo());
            // userType must be written before the fallback branch below, because that branch reads
            // it back through getUserType.
            Prefs.putInt("userType", accountInfo.getUserType());
            Prefs.putString("uid", accountInfo.getUid());
            Prefs.putString("telephone", accountInfo.getTelephone());
            Prefs.putString("nodeId", accountInfo.getNodeId());
            Prefs.putString("userName", accountInfo.getUserName());

            //读取用户信息
            String userinfo = accountInfo.getUserInfo();
            JsonConverter jsonConverter = new JsonConverter();
            UserInfoBean userInfoBean = jsonConverter.fromJson(userinfo, UserInfoBean.class);
            // A null parse result leads to fallback defaults instead: group creation allowed,
            // class creation and class admin only for teachers, and the other flags off.
            if (userInfoBean != null) {
                int group_create_flag = userInfoBean.getGroup_create_flag();
                Prefs.putInt("createGroupFlag", group_create_flag);

                int classCreateFlag = userInfoBean.getClass_create_flag();
                Prefs.putInt("createClassFlag", classCreateFlag);

                long departmentShowFlag = userInfoBean.getDepartment_show_flag();
                Prefs.putLong("departmentShowFlag", departmentShowFlag);

                int is_class_admin = userInfoBean.getIs_class_admin();
                Prefs.putInt("isClassAdmin", is_class_admin);

                int is_face_enable = userInfoBean.getIs_face_enable();
                Prefs.putInt("isFaceEnable", is_face_enable);

                int is_wealth_admin = userInfoBean.getIs_wealth_admin();
                Prefs.putInt("is_wealth_admin", is_wealth_admin);

                firstDepartment = userInfoBean.getFirst_department();

                // Only a flag of exactly 1 turns the entry on; 0 or any other value stores false.
                if (userInfoBean.getEvaluate_panel_flag() == 1) {
                    Prefs.putBoolean("enableFloatingEntry", true);
                } else {
                    Prefs.putBoolean("enableFloatingEntry", false);
                }

                classes = userInfoBean.getClasses();

                schools = userInfoBean.getSchool();

                String phoneIndexFindPage = userInfoBean.getPhone_index_find_page();
                Prefs.putString("phone_index_find_page", phoneIndexFindPage);
            } else {
                Prefs.putInt("createGroupFlag", 1);

                // getUserType reads the userType put at the top of this method. For a teacher
                // (type 1), createClassFlag becomes 1; for any other type it becomes 0.
                Prefs.putInt("createClassFlag", getUserType() == 1 ? 1 : 0);

                Prefs.putLong("departmentShowFlag", 1);

                Prefs.putInt("isClassAdmin", (getUserType() == 1 ? 1 : 0));

                Prefs.putInt("isFaceEnable", 0);
                Prefs.putInt("is_wealth_admin", 0);
                Prefs.putBoolean("enableFloatingEntry", false);

                firstDepartment = null;

                classes = new ArrayList<>();

                schools = new ArrayList<>();

                Prefs.putString("phone_index_find_page", null);
            }
        }
    }

    /**
     * The realm's login is ended and four display keys are blanked. uid, userType, telephone,
     * nodeId, HXUserName and the in-memory lists are left as they were. The method always returns
     * true.
     */
    public boolean logout() {
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        accountInfoRealm.exitLogin();
        accountInfoRealm.close();


        Prefs.putString("token", "");
        Prefs.putString("logo", "");
        Prefs.putString("nickName", "");
        Prefs.putString("userName", "");

        return true;
    }


    /**
     * 设备的公用信息
     */
    public String deviceModel;
    public String screenResolution;
    /**
     * The inch values stay 0.0 until initScreenInfo completes with an Activity.
     */
    public Double screenWidthInches = 0.0;
    public Double screenHeightInches = 0.0;
    public Double screenDiagonal = 0.0;


    /**
     * new BigDecimal(double) keeps the exact binary value. For example, 2.675 is held as
     * 2.67499999… and rounds to 2.67, not 2.68.
     */
    public final double roundDouble(double value, int scale) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public final void initScreenInfo(Context context) {
        // A non-Activity context leaves every screen field untouched. An exception midway keeps
        // whatever fields were already set.
        if (context instanceof Activity) {
            try {
                Activity activity = (Activity) context;
                String[] screenInfo = ScreenUtil.getScreenInfo(context);

                deviceModel = "" + screenInfo[2];
                // Entries 0 and 1 of the screen info are joined with "x"; for example, "1080" and
                // "1920" give "1080x1920".
                screenResolution = "" + screenInfo[0] + "x" + screenInfo[1];

                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                // 获取屏幕的真实尺寸(单位px)
                Point outPoint = new Point();
                // getRealSize reports the full display in pixels, including areas taken by system
                // bars.
                display.getRealSize(outPoint);
                // 屏幕的真实高度
                int heightPixels = outPoint.y;
                // 屏幕的真实宽度
                int widthPixels = outPoint.x;

                // 屏幕的物理尺寸, inch为单位
                // 计算公式 = pixels/dpi
                //pixels是屏幕的分辨率, dpi是屏幕精度: 每英寸像素
                screenWidthInches = roundDouble((widthPixels * 1.0) / dm.xdpi, 2);
                // Example: 1080 px at xdpi 400 gives 2.70 and 1920 px at ydpi 400 gives 4.80.
                screenHeightInches = roundDouble((heightPixels * 1.0) / dm.ydpi, 2);
                // 对角线用未取整的宽高计算
                float widthInches = (float) widthPixels / dm.xdpi;
                float heightInches = (float) heightPixels / dm.ydpi;
                // The unrounded sides keep rounding error out of the diagonal. For the example
                // above, sqrt(2.7² + 4.8²) = sqrt(30.33) ≈ 5.507, which rounds to 5.51.
                screenDiagonal = roundDouble(Math.sqrt(widthInches * widthInches + heightInches * heightInches), 2);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens and closes the realm on each call. Callers check the result for null, since the code
     * treats a missing login as possible.
     */
    public final AccountInfo loadLoginInfo() {
        AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
        accountInfoRealm.open();
        AccountInfo accountInfo = accountInfoRealm.getLoginInfo();
        accountInfoRealm.close();
        return accountInfo;
    }
    /**
     * 获取配置文件中的源信息
     *
     * @return
     */
    public String getMetaData(Context context, String key, String defValue) {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            // Returns the manifest meta-data string for key, or defValue when the key is absent or
            // the package lookup fails.
            return bundle.getString(key, defValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defValue;
    }
    public String getAppLabel(Context context) {
        // Kept as the result when the package lookup fails.
        String label = "未知";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            label = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }



    /**
     * Null before saveUserInfo runs, and set back to null when the stored user info fails to
     * parse.
     */
    public BaseIdNameSeriBean getFirstDepartment() {
        return firstDepartment;
    }

    /**
     * Null before any saveUserInfo call, and an empty list when the user info fails to parse.
     */
    public List<ClassInfoBean> getClasses() {
        return classes;
    }

    public String getDeviceId() {
        // Filled by saveDeviceInfo; returns the empty string until that method has run.
        return Prefs.getString3("deviceId", "");
    }

    /**
     * Each value is stored under the key its getter reads, such as verName, netStatus and
     * deviceId. The screen fields are computed last and only in memory.
     */
    public void saveDeviceInfo(Context context) {

        // 版本号
        Prefs.putString("verCode", "" + ScreenUtil.getVersionCode(context));

        // 版本名称
        String verName = ScreenUtil.getVersionName(context);
        Prefs.putString("verName", verName);

        // 渠道号
        String channel = ChannelUtils2.getChannel(context, "edusample");
        Prefs.putString("channel", channel);

        // 设备号
        String deviceId = ScreenUtil.getDeviceId2(context);
        Prefs.putString("deviceId", deviceId);

        // 网络
        String netStatus = NetworkUtil.getNetStatus(context);
        Prefs.putString("netStatus", netStatus);

        // 屏幕
        initScreenInfo(context);
    }

    public void refreshDeviceInfo(Context context) {
        // Same work as saveDeviceInfo, recomputed on each call.
        saveDeviceInfo(context);
    }

    // SharedPreferences 方法
    public static void putInt(String key, int value) {
        Prefs.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        Prefs.putLong(key, value);
    }

    public static void putString(String key, String value) {
        Prefs.putString(key, value);
    }

    public static int getInt(String key, int defValue) {
        // These static wrappers read and write the same Prefs store as the instance getters, so
        // both see each other's writes.
        return Prefs.getInt2(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return Prefs.getLong2(key, defValue);
    }

    public static String getString4(String key, String defValue) {
        return Prefs.getString3(key, defValue);
    }


    public static void setNativeIndex(int nativeIndex) {
        Prefs.putInt("isNativeIndex", nativeIndex);
    }

    public static int getNativeIndex() {
        return Prefs.getInt2("isNativeIndex", 0);
    }


    public static void setClassDutyAdmin(int classDutyAdmin) {
        Prefs.putInt("is_classduty_admin", classDutyAdmin);
    }

    public static int getClassDutyAdmin() {
        return Prefs.getInt2("is_classduty_admin", 0);
    }

    public static void setDailyEvaluateAdmin(int dailyEvaluateAdmin) {
        Prefs.putInt("is_daily_evaluate_admin", dailyEvaluateAdmin);
    }


    public int getClassAdminFlag() {
        // The admin and creation flags below return 0 until saveUserInfo has stored them.
        return Prefs.getInt2("isClassAdmin", 0);
    }

    public int getCreateGroupFlag() {
        return Prefs.getInt2("createGroupFlag", 0);
    }

    public int getCreateClassFlag() {
        return Prefs.getInt2("createClassFlag", 0);
    }

    public int getFaceEnableFlag() {
        return Prefs.getInt2("isFaceEnable", 0);
    }

    public int getWealthAdminFlag() {
        return Prefs.getInt2("is_wealth_admin", 0);
    }

    public long getDepartmentShowFlag() {
        return Prefs.getLong2("departmentShowFlag", 0);
    }

    public String getEnvLocalPath() {
        return Prefs.getString3("ENV_LOCAL_PATH", "");
    }

    public void setEnvLocalPath(String path) {
        Prefs.putString("ENV_LOCAL_PATH", path);
    }

    public String getRegisterTime() {
        return Prefs.getString3("register_time", "");
    }

    public void setRegisterTime(String registerTime) {
        Prefs.putString("register_time", registerTime);
    }

    public String getTelephone() {
        return Prefs.getString3("telephone", "");
    }

    public String getToken() {
        return Prefs.getString3("token", "");
    }

    public String getHxUserName() {
        return Prefs.getString3("HXUserName", "");
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getNickName() {
        return Prefs.getString3("nickName", "");
    }

    public String getLogo() {
        return Prefs.getString3("logo", "");
    }

    // 0:路人 1:教师 2:学生 3:家长 4:管理员
    public int getUserType() {
        return Prefs.getInt2("userType", 0);
    }

    public String getUid() {
        // The uid default is "0" rather than the empty string used by the other keys.
        return Prefs.getString3("uid", "0");
    }

    public String getNodeId() {
        return Prefs.getString3("nodeId", "");
    }

    public String getUserName() {
        return Prefs.getString3("userName", "");
    }

    public String getNetStatus() {
        return Prefs.getString3("netStatus", "");
    }

    public String getVersionName() {
        return Prefs.getString3("verName", "");
    }

    public boolean isEnableFloatingEntry() {
        // Written by saveUserInfo from the user info. The hide flag below is separate and is set
        // only through setHideFloatingEntry.
        return Prefs.getBoolean2("enableFloatingEntry", false);
    }

    public boolean isHideFloatingEntry() {
        return Prefs.getBoolean2("hideFloatingEntry", false);
    }

    public void setHideFloatingEntry(boolean hideFloatingEntry) {
        Prefs.putBoolean("hideFloatingEntry", hideFloatingEntry);
    }

    public boolean isTeacher() {
        // The role tests compare against the same codes as getUserTypeName: 1 teacher, 2 student,
        // 3 parent.
        return getUserType() == 1;
    }

    public boolean isStudent() {
        return getUserType() == 2;
    }
    public boolean isParent() {
        return getUserType() == 3;
    }

    public boolean isNetDiskShareCatalogue() {
        return Prefs.getBoolean2("is_net_disk_share_catalogue", false);
    }

    public void setNetDiskShareCatalogue(boolean netDiskShareCatalogue) {
        Prefs.putBoolean("is_net_disk_share_catalogue", netDiskShareCatalogue);
    }

    public boolean isCreateNetDiskShare() {
        return Prefs.getBoolean2("is_create_net_disk_share", false);
    }

    public void setCreateNetDiskShare(boolean createNetDiskShare) {
        Prefs.putBoolean("is_create_net_disk_share", createNetDiskShare);
    }




    public String getAccessToken() {
        return Prefs.getString3("access_token", "");
    }

    public void setAccessToken(String token) {
        Prefs.putString("access_token", token);
    }

    /** Logged out: the access token that the next start restores the session with is dropped too. */
    public void setLoggedIn(boolean loggedIn) {
        Prefs.putBoolean("logged_in", loggedIn);
        if (!loggedIn) {
            // The token is cleared only when logging out; setting true leaves the stored token as
            // it is.
            setAccessToken("");
        }
    }

    /** No auto login: the saved password that the next start logs in with is dropped too. */
    public void setAutoLogin(boolean autoLogin) {
        Prefs.putBoolean("auto_login", autoLogin);
        if (!autoLogin) {
            AccountInfoRealm accountInfoRealm = new AccountInfoRealm();
            accountInfoRealm.open();
            AccountInfo accountInfo = accountInfoRealm.getLoginInfo();
            // With no login record nothing is written. Otherwise the record with an empty password
            // is saved back through addAccountInfo.
            if (accountInfo != null) {
                accountInfo.setPassword("");
                accountInfoRealm.addAccountInfo(accountInfo);
            }
            accountInfoRealm.close();
        }
    }


    public BaseIdNameSeriBean firstDepartment = null;

    /**
     * Null until saveUserInfo assigns either the parsed list or an empty one.
     */
    public List<ClassInfoBean> classes;

    public List<UserSchoolBean> schools;

}
