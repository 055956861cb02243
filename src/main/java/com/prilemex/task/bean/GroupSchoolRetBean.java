/*
 * Holds a grouping and organisation-structure response as three lists of UserSchoolBean, one per
 * grouping kind, with plain getters, setters and a toString for logging.
 */
package com.prilemex.task.bean;

import com.google.gson.annotations.SerializedName;
import com.ixmeno.attach.bean.UserSchoolBean;

import java.util.List;

/**
 * 群组和组织架构返回类
 */
public class GroupSchoolRetBean {

    /**
     * The JSON key is "class", which is a Java keyword and cannot be a field name, so this
     * annotation lets Gson bind it to mclass; the other two fields keep their own names as keys.
     */
    @SerializedName("class")
    private List<UserSchoolBean> mclass;
    private List<UserSchoolBean> school;
    private List<UserSchoolBean> defined;

    public List<UserSchoolBean> getDefined() {
        return defined;
    }

    public List<UserSchoolBean> getMclass() {
        return mclass;
    }

    public List<UserSchoolBean> getSchool() {
        return school;
    }

    public void setDefined(List<UserSchoolBean> defined) {
        this.defined = defined;
    }

    public void setMclass(List<UserSchoolBean> mclass) {
        this.mclass = mclass;
    }

    public void setSchool(List<UserSchoolBean> school) {
        this.school = school;
    }

    @Override
    public String toString() {
        return "GroupSchoolRetBean{" +
                "mclass=" + mclass +
                ", school=" + school +
                ", defined=" + defined +
                '}';
    }
}
