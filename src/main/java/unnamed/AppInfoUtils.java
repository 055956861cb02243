/*
 * Static helpers that read display, font, package and telephony information from Android services;
 * the lookup methods return a fallback value instead of throwing, while the screen methods require
 * an Activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class AppInfoUtils {
    public static final String TAG = LogUtil.buildTag(AppInfoUtils.class);

    /**
     * Returns 0 for a null context, -1 when the theme gives no action bar size, otherwise the size
     * in pixels; the TypedArray is recycled before returning because the system pools them.
     */
    public static int getActionBarHeight(Context context) {

        if(context ==null){
            return 0;
        }

        final TypedValue typedValue = new TypedValue();
        final int[] attribute = new int[] { android.R.attr.actionBarSize };
        final TypedArray array = context.obtainStyledAttributes(typedValue.data, attribute);

        final int actionBarSize = array.getDimensionPixelSize(0, -1);

        array.recycle();

        return actionBarSize;
    }

	/**
	 * The context must be an Activity or the cast throws ClassCastException; the result is {width,
	 * height} in pixels.
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// 窗口的宽度
		int screenWidth = dm.widthPixels;
		// 窗口高度
		int screenHeight = dm.heightPixels;
		return new int[]{ screenWidth, screenHeight};

	}

	/**
	 * Height from the font's top to its descent, rounded up, plus 2 pixels; for example top -20.1
	 * and descent 5.2 give ceil(25.3) = 26, then 28.
	 */
	public static int getTextHeight(float textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
	}

	/**
	 * Same Activity requirement; the array holds width, height, density and densityDpi as strings
	 * in that order, e.g. {"1080","1920","3.0","480"}.
	 */
	public static String[] getScreenInfo(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;   // 窗口的宽度
		int screenHeight = dm.heightPixels;	// 窗口高度
		float screenDensity = dm.density;
		int screenDensityDpi = dm.densityDpi;  // 屏幕密度
		return new String[] { "" + screenWidth, "" + screenHeight, ""+ screenDensity, ""+screenDensityDpi };
	}

	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		int code = 0;
		try {
			code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return code;
	}

	/**
	 * Returns "1.0.0" when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		String version = "1.0.0";
		try {
			version = manager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return version;
	}

	@SuppressLint("MissingPermission")
	public static String getDeviceId2(Context context) {
		// Any exception, such as a missing telephony service or a denied permission, leaves the
		// result as the empty string.
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			result = telephonyManager.getDeviceId();
		}catch (Exception e) {

		}
		return result;
	}
}
