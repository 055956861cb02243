/*
 * Holds process-wide static state: the application context captured by init, plus an app name and
 * debug flag that callers set and read through static accessors.
 */
package com.base.library.common.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class BaseApplication implements IComponentApplication {
    /**
     * Only the application context is stored here, taken in init; it stays null until init has
     * run.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static String mAppName;

    /**
     * Defaults to true until setIsDebug is called.
     */
    private static boolean mIsDebug = true;

    public static Context getContext(){
        return mContext;
    }

    public static String getAppName(){
        return mAppName;
    }

    public static boolean getIsDebug(){
        return mIsDebug;
    }

    public static void setIsDebug(boolean isDebug){
        mIsDebug = isDebug;
    }

    public static void setAppName(String appName){
        mAppName = appName;
    }

    @Override
    public void init(Application application) {
        mContext = application.getApplicationContext();
    }
}
