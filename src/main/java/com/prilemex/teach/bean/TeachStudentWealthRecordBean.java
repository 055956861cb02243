/*
 * Holds one wealth record as public fields: ids, action, target, mtime and status are long, while
 * wealth_count, type and action_name are Strings, next to a preformatted time string.
 * TeachStudentWealthRecordListBean extends this class, so renaming or retyping a field here also
 * changes that subclass and its toString.
 */
package com.prilemex.teach.bean;

public class TeachStudentWealthRecordBean {

    public long id;
    public long user_id;
    public long wealth_account_id;
    /**
     * A String, so the amount must be parsed before any arithmetic.
     */
    public String wealth_count;
    public long action;
    public String action_name;
    public String type;
    public long target_id;
    public long target_count;
    public long class_id;
    public long school_id;
    public long mtime;
    public long status;
    public String format_ctime;

    @Override
    public String toString() {
        return "TeachStudentWealthRecordBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", wealth_account_id=" + wealth_account_id +
                ", wealth_count=" + wealth_count +
                ", action=" + action +
                ", action_name='" + action_name + '\'' +
                ", type='" + type + '\'' +
                ", target_id=" + target_id +
                ", target_count=" + target_count +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", mtime=" + mtime +
                ", status=" + status +
                ", format_ctime='" + format_ctime + '\'' +
                '}';
    }
}
