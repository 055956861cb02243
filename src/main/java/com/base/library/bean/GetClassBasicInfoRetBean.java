/*
 * Wraps a single EagleClassBean under a private data field, reached only through setData and
 * getData. Unlike most response wrappers here, it does not extend AbstractBaseBean, so it carries
 * no code or message fields.
 */
package com.base.library.bean;

public class GetClassBasicInfoRetBean {

    /**
     * data : message : {"id":"564d8aacb45b9b7c0f8b4567","global_code":"8c9a0c8c12397dadc5a5b26d5b5b61c4c0545abb","type":0,"alias":null,"title":null,"sequence":10,"grade":1438406400,"school_id":"564ccd4ab45b9b7d0c8b4567","stage_id":0,"admin_id":"564ce08db45b9b810c8b4567","monitor_id":0,"building_room_id":"56431930b45b9bd5138b4575","homepage_url":"","logo_url":"","teacher_nr":0,"student_nr":0,"parent_nr":0,"member_nr":0,"agree_nr":0,"disagree_nr":0,"address":null,"description":"","report_nr":0,"longitude":null,"latitude":null,"grade_info":[],"classweek_id":"56ebcac89c2c147405ffe718","member_count":0,"growth_value":0,"admin_info":[],"deputy_admin_info":[],"english_name":"","slogan":"","english_slogan":"","teaching_info":null,"group_info":null,"dynamic_nr":0,"dynamics":[],"huanxin_id":null}
     */
    private EagleClassBean data;

    /**
     * Stores the reference as given, null included. getData returns that same object, so any
     * change through it alters the wrapped bean.
     */
    public void setData(EagleClassBean data) {
        this.data = data;
    }

    public EagleClassBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Delegates to the wrapped bean's toString. When data is null the output is data=null and
        // nothing throws.
        return
                "GetClassBasicInfoRetBean{" +
                        "data=" + data +
                        '}';
    }
}
