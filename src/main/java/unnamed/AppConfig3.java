/*
 * Holds app-wide configuration, mostly in static fields that every caller shares. Building the
 * singleton opens the app's private SharedPreferences. It then reads device details and starts a
 * read of user info from a second preferences file. The static save methods write to the opened
 * preferences, so an instance must exist before any of them is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.GsonBuilder;

/**
 * 配置类
 */
public class AppConfig3 {

	/**
	 * Volatile so that the double-checked locking in getInstance never hands another thread a
	 * half-built instance.
	 */
	public static volatile AppConfig3 instance;
	/**
	 * Assigned by initPreferences. The save methods dereference it, so calling one before any
	 * AppConfig3 exists throws NullPointerException.
	 */
	public static SharedPreferences preferences;
	public boolean firstLaunch = true;

	// 设备信息
	public static String deviceId;
	public static String deviceBrand;
	public static String channelName;
	public static String deviceModel;
	public static String screenDensity;//屏幕密度
	public static String screenResolution;//屏幕分辨率
	public static String macAddress;

	public static String userName;

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static AppConfig3 getInstance(Context context) {
		if (instance == null) {
			synchronized (AppConfig3.class) {
				if (instance == null) {
					instance = new AppConfig3(context);
				}
			}
		}
		return instance;
	}

	public AppConfig3(Context context) {
		initPreferences(context);
	}

	public final void loadDeviceInfo(Context context) {
		// 获取设备信息
		deviceId = AppInfoUtils.getDeviceId2(context);
		deviceBrand = Build.BRAND;
		channelName = ChannelUtils2.getChannel(context, "easywed");
		deviceModel = Build.MODEL;
		macAddress = NetworkUtil.getMacAddress(context);

		loadScreenInfo(context);
	}

	public final void initPreferences(Context context) {
		// Preferences are assigned before the device and user loads run, so anything those loads
		// reach through this field finds it set.
		preferences = context.getSharedPreferences(ApiConstants.appName, Context.MODE_PRIVATE);
		loadDeviceInfo(context);
		loadUserInfo(context);
	}

	public static void loadUserInfo(final Context context) {
		new PreferenceLoader(context, "prilemex_config", new PreferenceLoader.OnLoadedListener() {
			@Override
			public void onLoaded(SharedPreferences preferences) {
				String userInfoJson = preferences.getString("userInfo", null);
				if (userInfoJson != null) {
					new GsonBuilder().create();
				}
			}
		});
	}

	public static void loadScreenInfo(Context context) {
		if (context instanceof Activity) {
			try {
				String[] wh = AppInfoUtils.getScreenInfo(context);
				// Element 2 becomes the density, and elements 0 and 1 form the resolution: 1080
				// and 1920 give "1080*1920". An array shorter than three throws before either
				// field is set, and the catch swallows the exception.
				screenDensity = "" + wh[2];
				screenResolution = wh[0] + "*" + wh[1];
			} catch (Exception e) {

			}
		}
	}

	public static void saveUsername(String username) {
		// commit() writes synchronously and returns a success flag, which is ignored here.
		preferences.edit().putString("username", username).commit();
	}

	public static void savePassword(String password) {
		preferences.edit().putString("password", password).commit();
	}

	public static void saveNodeInfo(String nodeInfo) {
		preferences.edit().putString("node_info", nodeInfo).commit();
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	public void setUserName(String userName) {
		AppConfig3.userName = userName;
	}

}
