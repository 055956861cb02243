/*
 * Holds a group-list result as three lists of GroupBaseBean, one per JSON key, each with a plain
 * getter and setter; a list stays null until it is set or filled from a payload that carries its
 * key.
 */
package com.prilemex.openim.huanxin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupRetBean extends AbstractBaseBean {
    /**
     * The JSON key "class" is a Java keyword and can't be a field name, so this Gson annotation
     * maps that key onto the field classes.
     */
    @SerializedName("class")
    public List<GroupBaseBean> classes;
    public List<GroupBaseBean> defined;
    public List<GroupBaseBean> school;

    public List<GroupBaseBean> getClasses() {
        return classes;
    }

    public List<GroupBaseBean> getDefined() {
        return defined;
    }

    public List<GroupBaseBean> getSchool() {
        return school;
    }

    public void setClasses(List<GroupBaseBean> classes) {
        this.classes = classes;
    }

    public void setDefined(List<GroupBaseBean> defined) {
        this.defined = defined;
    }

    public void setSchool(List<GroupBaseBean> school) {
        this.school = school;
    }
}
