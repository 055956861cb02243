/* Stand-in for the push SDK's context holder (com.xiaomi.push.service.q), which is not served: the context the push module runs in, the push service once it is created. */
package com.xiaomi.push.service;

import android.content.Context;

public class q {

    private static volatile Context context;

    /** Sets the context the push module runs in. */
    public static void a(Context runningContext) {
        context = runningContext;
    }

    /** The context the push module runs in, or null before one is set. */
    public static Context b() {
        return context;
    }
}
