/*
 * Pairs an activity id with a message, a preformatted time and the full activity record. All four
 * fields are public, with no accessors, and are read and written directly.
 */
package com.prilemex.office.bean;

public class OfficeActivityMsgBean {
    /**
     * activity_id : 活动id
     * msg : string 消息
     * format_time : string 格式化的时间字符串
     * activity_info:活动详情
     */

    public    long activity_id;
    public    String msg;
    public    String format_time;
    public    OfficeActivityMetaBean activity_info;

    /**
     * activity_info expands through OfficeActivityMetaBean.toString, adding its 65 fields, or null
     * if unset.
     */
    @Override
    public String toString() {
        return "OfficeActivityMsgBean{" +
                "activity_id=" + activity_id +
                ", msg='" + msg + '\'' +
                ", format_time='" + format_time + '\'' +
                ", activity_info=" + activity_info +
                '}';
    }
}
