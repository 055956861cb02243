/*
 * An Application subclass that sets up the shared image loader once at process start, before any
 * activity is created.
 */
package com.ixmeno.attach;

import android.app.Application;

import unnamed.ImageLoaderHelper;

public class AttachApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderHelper.initImageLoader(getApplicationContext());
    }
}
