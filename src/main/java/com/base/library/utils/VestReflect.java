package com.base.library.utils;

import android.util.Log;

import com.base.library.R;
import com.base.library.common.app.BaseApplication;
import com.prilemex.ixmeno.vest.ThemeController;
import com.prilemex.ixmeno.vest.VestController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads per-app theme and vest values by building ThemeController or VestController with the app
 * name and calling one no-arg method by name. Any failure returns the method's default.
 */
public class VestReflect {
    //====================  ThemeController反射  start  ==========================
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getAppManagerBackgroundColor() {
        // The default is the resource id R.color.white, not a resolved color value.
        int color = R.color.white;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            // getConstructor finds only public constructors, so the controller needs a public
            // (String) one.
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getAppManageBackgroundColor");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            // A null result fails unboxing and also yields the default.
            color = (int) o;
            return color;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getAppManagerItemTextColor() {
        // Same lookup as above, with black_434d69 as the fallback resource id.
        int color = R.color.black_434d69;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getAppManageItemTextColor");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            color = (int) o;
            return color;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getAppManagerTitleTextColor() {
        int color = R.color.black_434d69;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getAppManageTitleColor");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            color = (int) o;
            return color;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    //====================  ThemeController反射  end  ==========================

    //====================  VestController反射 start ==========================
    public String getFaceId() {
        String faceId = "FACE_ID_PLACEHOLDER";
        try {
            Class clazz1 = VestController.class;
            //getDeclaredMethods  获取所有方法   getMethods  获取到的是所有public方法
            Method[] methods1 = clazz1.getDeclaredMethods();
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getFaceID");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            // A null return fails here and the placeholder is returned.
            faceId = o.toString();
            return faceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return faceId;
    }

    /**
     * Returns nothing; the value is only logged.
     */
    public void getBuglyId() {
        try {
            Class clazz1 = VestController.class;
            //getDeclaredMethods  获取所有方法   getMethods  获取到的是所有public方法
            Method[] methods1 = clazz1.getDeclaredMethods();
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getBuglyId");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            Log.e("AppDebug", "返回值 " + o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getWXAppId() {
        String temp = "WX_APP_ID_PLACEHOLDER";
        try {
            Class clazz1 = VestController.class;
            //getDeclaredMethods  获取所有方法   getMethods  获取到的是所有public方法
            Method[] methods1 = clazz1.getDeclaredMethods();
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getWXAppId");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            Log.e("AppDebug", "返回值 " + o.toString());
            temp = o.toString();
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    //====================  VestController 反射 end ==========================


    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int[] getMainBottomNormalRes() {
        int[] array = null;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getMainBottomResNormal");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            // On success the returned array is passed through unchanged; only an exception gives
            // an empty array.
            array = (int[]) o;
        } catch (Exception e) {
            e.printStackTrace();
            if (array == null) {
                array = new int[]{};
            }
        }
        return array;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int[] getMainBottomSelectedRes() {
        int[] array = null;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getMainBottomSelectResNormal");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            array = (int[]) o;
        } catch (Exception e) {
            e.printStackTrace();
            if (array == null) {
                array = new int[]{};
            }
        }
        return array;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getMainWorkRes() {
        // 0 is returned when the lookup fails.
        int res = 0;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getWorkRes");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            res = (int) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getToolBarBackgroundImgRes() {
        int res = 0;
        try {
            Class clazz1 = ThemeController.class;
            Constructor[] cs2 = clazz1.getConstructors();
            Constructor cs = clazz1.getConstructor(new Class[]{String.class});
            cs.setAccessible(true);
            //通过反射获取方法并执行
            Method fixMethod = clazz1.getDeclaredMethod("getToolBarBackgroundImgRes");
            Object o = fixMethod.invoke(cs.newInstance(BaseApplication.getAppName()));
            res = (int) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
