/*
 * Extends TeachStudentWealthRecordBean with a userName and an inner InfoDetailBean that holds a
 * description and a class name.
 */
package com.prilemex.teach.bean;

public class TeachStudentWealthRecordListBean extends TeachStudentWealthRecordBean {
    public String userName;
    public InfoDetailBean detail;

    /**
     * Replaces the parent's text, printing detail first and then the inherited fields; userName
     * and action_name are not included.
     */
    @Override
    public String toString() {
        return "TeachStudentWealthRecordListBean{" +
                "detail=" + detail +
                ", id=" + id +
                ", user_id=" + user_id +
                ", wealth_account_id=" + wealth_account_id +
                ", wealth_count=" + wealth_count +
                ", action=" + action +
                ", type=" + type +
                ", target_id=" + target_id +
                ", target_count=" + target_count +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", mtime=" + mtime +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each InfoDetailBean belongs to an enclosing
     * TeachStudentWealthRecordListBean and cannot be created on its own.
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
