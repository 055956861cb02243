// Plain stand-in for the Huawei services' logger base, com.huawei.appgallery.log.LogAdaptor (not served): it writes
// to android.util.Log under the module tag given.
package com.huawei.appgallery.log;

import android.util.Log;

public class LogAdaptor {

    private final String module;
    private final int level;

    /**
     * @param module name put before every tag
     * @param level  lowest level written: 1 debug/info and up, 2 warnings and errors, 3 errors only
     */
    public LogAdaptor(String module, int level) {
        this.module = module;
        this.level = level;
    }

    private String tag(String tag) {
        return module + "_" + tag;
    }

    public void i(String tag, String msg) {
        if (level <= 1) {
            Log.i(tag(tag), msg);
        }
    }

    public void w(String tag, String msg) {
        if (level <= 2) {
            Log.w(tag(tag), msg);
        }
    }

    public void e(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg, tr);
    }
}
