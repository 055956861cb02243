// Plain stand-in for the face SDK sample's settings helper (com.baidu.aip.fl.utils.PreferencesUtil), not
// served: it keeps the values for the life of the process.
package com.baidu.aip.fl.utils;

import java.util.HashMap;
import java.util.Map;

public class PreferencesUtil {

    private static final Map<String, Integer> INTS = new HashMap<>();

    public static synchronized int getInt(String key, int defaultValue) {
        Integer v = INTS.get(key);
        return v == null ? defaultValue : v;
    }

    public static synchronized void putInt(String key, int value) {
        INTS.put(key, value);
    }
}
