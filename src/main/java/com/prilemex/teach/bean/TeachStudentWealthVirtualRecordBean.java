/*
 * Extends TeachStudentWealthRecordBean with a detail object that holds a description and a class
 * name. toString prints detail together with the inherited record fields.
 */
package com.prilemex.teach.bean;

public class TeachStudentWealthVirtualRecordBean extends TeachStudentWealthRecordBean {

    /**
     * Null until it is assigned or filled from a nested JSON object.
     */
    public InfoDetailBean detail;

    @Override
    public String toString() {
        // Reads the inherited fields by direct access, so those fields must stay visible to
        // subclasses in TeachStudentWealthRecordBean or this method stops compiling.
        return "TeachStudentWealthVirtualRecordBean{" +
                "detial=" + detail +
                ", id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", wealth_account_id='" + wealth_account_id + '\'' +
                ", wealth_count='" + wealth_count + '\'' +
                ", action='" + action + '\'' +
                ", type='" + type + '\'' +
                ", target_id='" + target_id + '\'' +
                ", target_count='" + target_count + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                '}';
    }

    /**
     * Declared without static, so creating one in code needs an enclosing record instance, as in
     * record.new InfoDetailBean().
     */
    public class InfoDetailBean {
        public String description;
        public String class_name;

        @Override
        public String toString() {
            return "InfoDetailBean{" +
                    "description='" + description + '\'' +
                    ", class_name='" + class_name + '\'' +
                    '}';
        }
    }
}
