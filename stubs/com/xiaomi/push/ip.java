/* Stand-in for the push SDK's notification packet (com.xiaomi.push.ip), which is not served: the ids and target of one packet. */
package com.xiaomi.push;

public class ip {

    private String id;
    private String appId;
    private String packageName;
    private boolean requireAck = true;

    /** Sets the packet id. */
    public ip a(String id) {
        this.id = id;
        return this;
    }

    public String a_5() {
        return id;
    }

    /** Sets whether the receiver must acknowledge the packet. */
    public ip a(boolean requireAck) {
        this.requireAck = requireAck;
        return this;
    }

    /** The app id. */
    public String b() {
        return appId;
    }

    /** The target package. */
    public String c() {
        return packageName;
    }
}
