/*
 * Publish task record that pairs activity and element ids with their statuses (aid with astatus,
 * eid with estatus) and adds a tasks field.
 */
package com.prilemex.teach.bean;

public class TeachCoursePublishTaskBean {
    public long aid;
    public long eid;
    public long astatus;
    public long estatus;
    /**
     * tasks is kept as one String, and toString prints it without the quotes used for the other
     * beans' string fields.
     */
    public String tasks;

    public static class TaskBean{
        public long id;
        public long status;

        @Override
        public String toString() {
            return "TaskBean{" +
                    "id=" + id +
                    ", status=" + status +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "TeachCoursePublishTaskBean{" +
                "aid=" + aid +
                ", eid=" + eid +
                ", astatus=" + astatus +
                ", estatus=" + estatus +
                ", tasks=" + tasks +
                '}';
    }
}
