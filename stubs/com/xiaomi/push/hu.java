/* Stand-in for the push SDK's tiny-data item (com.xiaomi.push.hu), which is not served: one small statistics record waiting for upload. */
package com.xiaomi.push;

public class hu {

    /** Whether the item comes from the push SDK itself. */
    public boolean a_9;

    private String channel;
    private String clientInfo;
    private String packageName;
    private long timestamp;

    /** Sets the channel the item is uploaded under. */
    public hu a(String channel) {
        this.channel = channel;
        return this;
    }

    public String c() {
        return channel;
    }

    public String d() {
        return clientInfo;
    }

    /** Sets the client description. */
    public hu f(String clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    /** Sets the time the item was taken up. */
    public hu b(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String e() {
        return packageName;
    }

    /** Sets the package the item belongs to. */
    public hu e(String packageName) {
        this.packageName = packageName;
        return this;
    }
}
