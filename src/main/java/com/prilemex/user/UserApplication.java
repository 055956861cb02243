/*
 * Runs at process start and sets up the image loader and Realm before any activity runs, such as
 * MainActivity, which opens an AccountInfoRealm.
 */
package com.prilemex.user;

import android.app.Application;

import io.realm.Realm;

import unnamed.ImageLoaderHelper;

public class UserApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderHelper.initImageLoader(getApplicationContext());
        Realm.init(this);
    }
}
