/* Stand-in for the push SDK's kinds of collected client information (com.xiaomi.push.hs), which are not served: each kind has a numeric code. */
package com.xiaomi.push;

public enum hs {
    BroadcastActionChanged(1),
    BroadcastActionRestarted(2),
    AppIsInstalled(3),
    ActivityActiveTimeStamp(4);

    private final int code;

    hs(int code) {
        this.code = code;
    }

    /** The kind's code. */
    public int a() {
        return code;
    }
}
