/*
 * Process-wide setup: when the application starts, onCreate initializes the image loader, the map
 * SDK and the web view cookie sync manager, then builds a StoragePathHelper from the appName and
 * dataFolder fields. attachBaseContext only defers to the platform.
 */
package com.prilemex.course;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.smtt.sdk.CookieSyncManager;

import io.realm.p;

import unnamed.ImageLoaderHelper;
import unnamed.StoragePathHelper;

public class CourseApplication extends Application {
    public String appName = "prilemex";
    public String dataFolder = "data";

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderHelper.initImageLoader(getApplicationContext());
        p.c1(this);
        SDKInitializer.initialize(this);
        //initial webview cookie manager
        CookieSyncManager.createInstance(getApplicationContext());
        new StoragePathHelper(appName, dataFolder);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
