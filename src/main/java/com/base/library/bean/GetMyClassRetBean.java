/*
 * Wraps a list of EagleClassBean class records together with four numeric flags. It also has its
 * own error_code and error_msg strings, held apart from the inherited code and message.
 */
package com.base.library.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMyClassRetBean extends AbstractBaseBean {
    /**
     * im_flag : 0
     * task_flag : 0
     * question_flag : 0
     * dynamic_flag : 0
     * data : [{"id":"564d1324b45b9bd7158b4567","global_code":"8c9a0c8c12397dadc5a5b26d5b5b61caf0a9c902","type":0,"name":"49班","alias":null,"title":null,"sequence":10,"grade":0,"school_id":0,"stage_id":0,"admin_id":0,"monitor_id":0,"building_room_id":"569b4628be8f771e2a8b4567","homepage_url":"","logo_url":"","teacher_nr":0,"student_nr":0,"parent_nr":1,"member_nr":1,"agree_nr":0,"disagree_nr":0,"address":"","description":"","report_nr":0,"longitude":null,"latitude":null,"grade_info":[],"classweek_id":"569b379dbe8f77d9168b4567","member_count":1,"growth_value":"100.00","admin_info":[],"deputy_admin_info":[],"english_name":"","slogan":"日日被人挑战的HOTEL","english_slogan":"","teaching_info":null,"group_info":null,"dynamic_nr":0,"dynamics":[]}]
     */
    public long im_flag;
    /**
     * The four flags are plain longs that start at 0. Nothing in this class derives them from data
     * or checks their range.
     */
    public long task_flag;
    public long question_flag;
    public long dynamic_flag;
    /**
     * May be null or empty. Each element is a full EagleClassBean, so printing this wrapper prints
     * every class record in full.
     */
    public List<EagleClassBean> data;
    /**
     * error_code and error_msg are separate from the inherited code and message, and this class
     * never copies one pair into the other.
     */
    public String error_code;
    public String error_msg;

    @Override
    public String toString() {
        // Prints im_flag after the other three flags, then data and the inherited code and
        // message. error_code and error_msg do not appear in the output.
        return "GetMyClassRetBean{" +
                "task_flag=" + task_flag +
                ", question_flag=" + question_flag +
                ", dynamic_flag=" + dynamic_flag +
                ", im_flag=" + im_flag +
                ", data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
