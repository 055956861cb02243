/*
 * Switches status bar icons between dark and light. The method used depends on the build type from
 * RomUtils.getRomType. Two vendor paths use reflection on hidden window fields or methods and
 * report success as a boolean. The standard path sets the platform light-status-bar flag.
 * setTransparent lays content under a transparent bar, but its visibility flags are replaced by
 * any later setLightStatusBarFlag call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏相关工具
 */

public class StatusBarUtils {

    /**
     * 设置状态栏为浅色，状态栏图标为深灰色
     */
    public static void setLightStatusBarFlag(Activity activity, boolean isLightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        if (isLightStatusBar) {
            // setSystemUiVisibility replaces every flag rather than adding one. Any earlier layout
            // flags, such as those set by setTransparent, are lost.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // STATUS_BAR_VISIBLE is 0, so this clears all system UI flags, not just the light one.
            decorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
        }
    }

    /**
     * 设置魅族状态栏图标的颜色
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean isDarkStatusBar) {
        boolean bSuccess = false;
        // A null activity returns false and touches nothing.
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Looks up fields on the platform LayoutParams. Builds without them throw
                // NoSuchFieldException, which the catch absorbs, so the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Read with a null receiver because the bit is a static field; the flags value is
                // an instance field of lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkStatusBar) {
                    // OR sets only this bit and AND with the complement clears it, leaving the
                    // other vendor flags unchanged.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified params take effect only once they are handed back to the window.
                activity.getWindow().setAttributes(lp);
                bSuccess = true;
            } catch (Exception e) {

            }
        }
        return bSuccess;
    }


    /**
     * 状态栏亮色模式，设置状态栏黑色文字、图标
     */
    public static void setDarkStatusBar(final Activity activity, boolean isDarkStatusBar) {
        // The boolean results of the helpers are ignored. Type 0 and unknown types do nothing.
        switch (RomUtils.getRomType()) {
            case 2:
                setMeizuDarkStatusBar(activity, isDarkStatusBar);
                break;

            case 1:
                setMiuiDarkStatusBar(activity, isDarkStatusBar);
                break;

            case 3:
                // A light status bar draws dark icons, so the same boolean serves both meanings.
                setLightStatusBarFlag(activity, isDarkStatusBar);
                break;

            case 0:
            default:
                break;
        }
    }


    /**
     * 设置小米状态栏是否改变颜色
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean isDarkStatusBar) {
        boolean bSuccess = false;
        // Runs outside the try, so unlike the other vendor helper a null activity throws here.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // The class is looked up by name at runtime. Where it is absent, the exception is
            // printed and false is returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The argument is ignored because the field is static.
            darkModeFlag = field.getInt(layoutParams);
            Method methodSetExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isDarkStatusBar) {
                // The first argument gives the new bit values and the second selects which bits
                // change. Passing the flag twice sets it, and passing 0 with the flag clears it.
                methodSetExtraFlags.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);// 黑色字体
            } else {
                methodSetExtraFlags.invoke(activity.getWindow(), 0, darkModeFlag);// 清除黑色字体
            }
            bSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bSuccess;
    }

    /**
     * The status bar mode this device supports for dark text (RomUtils.getRomType: 1 MIUI,
     * 2 Flyme, 3 Android M and later, 0 none), to hand to setDarkText.
     */
    public static int getMode(Activity activity) {
        // The activity is not used; the type comes from RomUtils on every call.
        return RomUtils.getRomType();
    }

    /**
     * Dark status bar text and icons, the way the given mode (see getMode) switches them.
     */
    public static void setDarkText(Activity activity, int mode) {
        // Always turns dark text on. Clearing it needs setDarkStatusBar with false.
        switch (mode) {
            case 2:
                setMeizuDarkStatusBar(activity, true);
                break;
            case 1:
                setMiuiDarkStatusBar(activity, true);
                break;
            case 3:
                setLightStatusBarFlag(activity, true);
                break;
            case 0:
            default:
                break;
        }
    }

    /**
     * A transparent status bar that the content is laid out under.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override the explicit color, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags let the content draw under the bar. They replace any existing visibility
        // flags, including light-bar flags set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
