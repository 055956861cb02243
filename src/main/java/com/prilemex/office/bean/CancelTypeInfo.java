/*
 * Payload of getCancelTypeInfos in OfficeApiStore: an int cancel type code and a long times value,
 * each 0 until set.
 */
package com.prilemex.office.bean;

public class CancelTypeInfo {
    private int cancel_type;
    private long times;

    public int getCancel_type() {
        return cancel_type;
    }

    public long getTimes() {
        return times;
    }

    public void setCancel_type(int cancel_type) {
        this.cancel_type = cancel_type;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
