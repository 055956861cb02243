/*
 * Stand-in for the Weex SDK (com.taobao.weex), which is not served: a renderer, not rebuilt. Only the
 * members this app names; nothing is rendered.
 */
package com.taobao.weex;

import android.content.Context;

import com.base.library.common.app.BaseApplication;

/** The Weex environment: the application context it runs in. */
public class b {

    public static Context g() {
        return BaseApplication.getContext();
    }
}
