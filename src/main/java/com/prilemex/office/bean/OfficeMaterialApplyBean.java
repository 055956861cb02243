/*
 * Describes one material application: who applied, its status and department, the materials
 * requested, and any attached images and files. All fields are public, and two toString methods
 * print the data for logging.
 */
package com.prilemex.office.bean;

import com.base.library.bean.EagleSchoolDepartment;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.List;

public class OfficeMaterialApplyBean {
    public long id;
    public long user_id;
    public String user_name;
    public String school_code;
    public String description;
    public long status;
    public String status_name;
    public String format_ctime;
    public String logo_url;
    public String webapp_detail_url;
    public EagleSchoolDepartment department_data;
    public List<OfficeMaterialBean> material_list;
    public Resource resource;
    /**
     * This is a non-static inner class, so it can only be created through an enclosing
     * OfficeMaterialApplyBean instance, for example outer.new Resource().
     */
    public class Resource {
        public List<ResourceInfoBean> images;
        public List<DirectoryBean> enclosures;

        @Override
        public String toString() {
            return "Resource{" +
                    "images=" + images +
                    ", enclosures=" + enclosures +
                    '}';
        }
    }

    /**
     * Quotes string fields and prints nested objects through their own toString. For example, a
     * null user_name appears as user_name='null', and material_list prints each OfficeMaterialBean
     * in turn.
     */
    @Override
    public String toString() {
        return "OfficeMaterialApplyBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", user_name='" + user_name + '\'' +
                ", school_code='" + school_code + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", status_name='" + status_name + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", department_data=" + department_data +
                ", material_list=" + material_list +
                ", resource=" + resource +
                '}';
    }
}
