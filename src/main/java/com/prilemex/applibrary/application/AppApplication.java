package com.prilemex.applibrary.application;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.CookieSyncManager;

import io.realm.Realm;

import unnamed.ImageLoaderHelper;
import unnamed.Prefs;
import unnamed.StoragePathHelper;

/**
 * The app's Application base. onCreate sets up what the module Applications set up on their own
 * (preferences, image loader, Realm, the web view cookie manager and the storage path), after the
 * vest (initVest) and the environment it gives (initEnv), which a branded app overrides.
 */
public class AppApplication extends Application {
    public String appName = "prilemex";
    public String dataFolder = "data";

    @Override
    public void onCreate() {
        super.onCreate();
        // Prefs must be opened before anything reads or writes a preference.
        Prefs.init(this);
        initVest();
        initEnv();
        ImageLoaderHelper.initImageLoader(getApplicationContext());
        // Realm.init has to run before any Realm is opened.
        Realm.init(this);
        //initial webview cookie manager
        CookieSyncManager.createInstance(getApplicationContext());
        new StoragePathHelper(appName, dataFolder);
    }

    /**
     * Chooses the build's vest. A branded app overrides it and calls super first.
     */
    public void initVest() {
    }

    /**
     * Copies the vest's settings (server, project, web view, push) into ApiConstants' config.
     */
    public void initEnv() {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
