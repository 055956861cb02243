/*
 * Holds groups returned in three lists of GroupInfoBean; the lists are public and also have
 * getters and setters, and any list stays null if it is never set.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupRetBean extends AbstractBaseBean {
    
    /**
     * Gson maps the JSON key class to this field, since class is a Java keyword and cannot be a
     * field name.
     */
    @SerializedName("class")
    public List<GroupInfoBean> classes;
    
    public List<GroupInfoBean> defined;
    
    public List<GroupInfoBean> school;
    
    public List<GroupInfoBean> getClasses() {
        return classes;
    }
    
    public void setClasses(List<GroupInfoBean> classes) {
        this.classes = classes;
    }
    
    public List<GroupInfoBean> getDefined() {
        return defined;
    }
    
    public void setDefined(List<GroupInfoBean> defined) {
        this.defined = defined;
    }
    
    public List<GroupInfoBean> getSchool() {
        return school;
    }
    
    public void setSchool(List<GroupInfoBean> school) {
        this.school = school;
    }
}
