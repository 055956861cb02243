/* Stand-in for the push SDK's integer config keys (com.xiaomi.push.hw), which are not served: each has a numeric key in the config store. */
package com.xiaomi.push;

public enum hw {
    MISC_CONFIG(1001);

    private final int key;

    hw(int key) {
        this.key = key;
    }

    /** The setting's key in the config store. */
    public int a() {
        return key;
    }
}
