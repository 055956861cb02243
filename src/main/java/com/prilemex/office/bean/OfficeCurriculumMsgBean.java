/*
 * Holds one message record: id, type and subtype as longs, the message text, a preformatted time
 * string and the related CurriculumAdjustmentLogBean in data; toString prints all six fields.
 */
package com.prilemex.office.bean;

public class OfficeCurriculumMsgBean {
    public long id;
    public long msg_type;
    public long msg_subtype; // 1为课程调整认领了，2为取消认领
    public String msg_content;
    public String format_msg_time;
    public CurriculumAdjustmentLogBean data;

    @Override
    public String toString() {
        return "OfficeCurriculumMsgBean{" +
                "id=" + id +
                ", msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_content='" + msg_content + '\'' +
                ", format_msg_time='" + format_msg_time + '\'' +
                ", data=" + data +
                '}';
    }
}
