/* Stand-in for the push SDK's client event (com.xiaomi.push.hy), which is not served: one piece of collected client information, its kind and when it was taken. */
package com.xiaomi.push;

public class hy {

    private String content;
    private long time;
    private hs type;

    /** Sets the collected information. */
    public hy a(String content) {
        this.content = content;
        return this;
    }

    /** Sets when it was taken, in milliseconds. */
    public hy a(long time) {
        this.time = time;
        return this;
    }

    /** Sets its kind. */
    public hy a(hs type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "hy(type:" + type + ", time:" + time + ", content:" + content + ")";
    }
}
