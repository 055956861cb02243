/*
 * Describes one row in a list of attendance applications: the applicant, the application's dates
 * and status, its departments and its attachments.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.util.List;

public class OfficeAttendanceApplyItemBean {
    public int viewType;
    public long user_id;
    public String name;
    public String logo;
    public String code;
    public long id;
    public long date;
    public long status;

    public String reason;
    public String group;
    public String week;
    /**
     * status is numeric while origin_status and deal_status are strings; each is set on its own,
     * and none is derived from another here.
     */
    public String origin_status; // 后台返回原始审核状态
    public String deal_status; // 状态显示文字
    public String format_date;
    public String format_ctime;

    public List<Department> department;
    public Resource resource;

    public static class Department {
        public String id;
        public String name;
    }

    /**
     * This Resource has a video list where OfficeAttendanceApplyDetailBean.Resource has audios;
     * they are distinct classes.
     */
    public static class Resource {
        public List<ResourceInfoNewTBean> video;
        public List<ResourceInfoNewTBean> enclosures;
        public List<ResourceInfoNewTBean> image;
        
    }

}
