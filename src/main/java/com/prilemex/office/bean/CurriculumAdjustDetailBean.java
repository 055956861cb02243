/*
 * Holds one curriculum adjustment record: the sending and receiving teachers and curricula, the
 * class, school and semester, the status, the adjust type, approval info and actions, and the
 * lesson data as a list of lists. All fields are public and have no accessors, so any code can
 * read or change them directly. Numeric fields default to 0 and references default to null.
 */
package com.prilemex.office.bean;

import java.util.List;

/**
 * 课表调整详情实体类
 */
public class CurriculumAdjustDetailBean {

    public long id;
    public long session_id;
    public long send_curriculum_id;
    public long recv_curriculum_id;
    public long send_uid;
    public long recv_uid;
    public long subject_id;
    public String detail;
    public long class_id;
    public long school_id;
    public long semester_id;
    public long status;
    public String recv_user_logo;
    public String recv_teacher_name;
    public String send_user_logo;
    public String send_teacher_name;
    public String class_name;
    public String format_ctime;
    /**
     * adjust_type, approval_info and approval_action are left out of toString, so logged output
     * does not show them.
     */
    public long adjust_type;

    public CurriculumApprovalInfo approval_info;
    public List<CurriculumApprovalAction> approval_action;


    /**课程数据*/
    public List<List<CurriculumMetaBean>> data;

    @Override
    public String toString() {
        // The nested data lists print through List.toString, which calls each CurriculumMetaBean's
        // own toString.
        return "CurriculumAdjustDetailBean{" +
                "id=" + id +
                ", session_id=" + session_id +
                ", send_curriculum_id=" + send_curriculum_id +
                ", recv_curriculum_id=" + recv_curriculum_id +
                ", send_uid=" + send_uid +
                ", recv_uid=" + recv_uid +
                ", subject_id=" + subject_id +
                ", detail='" + detail + '\'' +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", semester_id=" + semester_id +
                ", status=" + status +
                ", recv_user_logo='" + recv_user_logo + '\'' +
                ", recv_teacher_name='" + recv_teacher_name + '\'' +
                ", send_user_logo='" + send_user_logo + '\'' +
                ", send_teacher_name='" + send_teacher_name + '\'' +
                ", class_name='" + class_name + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", data=" + data +
                '}';
    }
}
