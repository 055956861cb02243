/* Stand-in for the push SDK's client context holder (com.xiaomi.mipush.sdk.b), which is not served: the application context the push client was set up with. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b {

    private static volatile Context context;

    /** Sets the application context of the push client. */
    public static void a(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    /** The application context, or null before the client is set up. */
    public static Context a() {
        return context;
    }
}
