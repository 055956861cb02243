/* Stand-in for the push SDK's boolean config keys (com.xiaomi.push.hv), which are not served: each switch has a numeric key in the config store. */
package com.xiaomi.push;

public enum hv {
    DCJobMutualSwitch(1),
    AggregatePushSwitch(2);

    private final int key;

    hv(int key) {
        this.key = key;
    }

    /** The switch's key in the config store. */
    public int a() {
        return key;
    }
}
