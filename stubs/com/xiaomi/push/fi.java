/* Stand-in for the push SDK's statistics event (com.xiaomi.push.fi), which is not served: one connection event with its code and details. */
package com.xiaomi.push;

public class fi {

    /** The event's code (see fh). */
    public int a_7;

    /** How many times the event happened. */
    public int b_4;

    private String annotation;
    private String connection;
    private String packageName;
    private byte channelId;

    /** Sets the event's message. */
    public void c(String annotation) {
        this.annotation = annotation;
    }

    /** Sets the connection the event happened on. */
    public void b(String connection) {
        this.connection = connection;
    }

    /** Sets the package of the channel. */
    public void d(String packageName) {
        this.packageName = packageName;
    }

    /** Sets the channel's id. */
    public void a(byte channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "fi(code:" + a_7 + ", count:" + b_4 + ", connection:" + connection + ", pkg:" + packageName
                + ", chid:" + channelId + ", annotation:" + annotation + ")";
    }
}
