// Plain stand-in for the map vendor's SDK start-up (com.baidu.mapapi.SDKInitializer); the map SDK is not served
// and needs the vendor's native engine. Start-up only records the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
