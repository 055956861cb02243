/*
 * Carries a type code, a numeric time and its formatted text. It implements Serializable so it can
 * be passed as a whole, and toString prints all three fields.
 */
package com.prilemex.openim.huanxin.bean;

import java.io.Serializable;

public class JSCallbackBean implements Serializable {

    private String format_time;
    /**
     * A double, so fractional time values are kept; format_time is a separate field and is never
     * derived from this one.
     */
    private double time;
    private int type;

    public String getFormat_time() {
        return format_time;
    }

    public double getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "JSCallbackBean{" +
                "type=" + type +
                ", time=" + time +
                ", format_time='" + format_time + '\'' +
                '}';
    }
}
