/*
 * Holds one attendance message as public fields; numeric ids and types are long, while status and
 * the three date or time fields are strings kept unparsed.
 */
package com.prilemex.office.bean;

public class OfficeStudentAttendanceMessageBean {
    public long id;
    public long msg_type;
    public long msg_subtype;
    public String msg_title;
    public String msg_content;
    /**
     * status is a String, unlike the long msg_type and msg_subtype, so compare it with equals
     * rather than as a number.
     */
    public String status;
    /**
     * Three separate date strings are kept; none is derived from another, so each must be set from
     * the data.
     */
    public String format_msg_time;
    public String format_date;
    public String date;
    public String username;
    public long user_id;
    public String class_name;
    public String subject_name;
    public long lesson_index;

    @Override
    public String toString() {
        return "OfficeStudentAttendanceMessageBean{" +
                "id=" + id +
                ", msg_type=" + msg_type +
                ", msg_subtype=" + msg_subtype +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", status='" + status + '\'' +
                ", format_msg_time='" + format_msg_time + '\'' +
                ", format_date='" + format_date + '\'' +
                ", date='" + date + '\'' +
                ", username='" + username + '\'' +
                ", user_id=" + user_id +
                ", class_name='" + class_name + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", lesson_index=" + lesson_index +
                '}';
    }
}
