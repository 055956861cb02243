/*
 * Holds three lists of UserSchoolBean from one response: defined, class and school. Each field
 * starts as null, so check it before iterating. In the sample, class and school entries carry
 * different keys yet share one element type.
 */
package com.prilemex.qa.bean;

import com.google.gson.annotations.SerializedName;
import com.ixmeno.attach.bean.UserSchoolBean;

import java.util.List;

public class GroupSchoolRetBean {

    /**
     * defined :
     * class : [{"id":103,"name":"三年级3班","school_id":46,"grade_id":3}]
     * school : [{"id":46,"school_id":46,"grade_id":15}]
     */
    private List<UserSchoolBean> defined;

    /**
     * class is a Java keyword, so the JSON key class is mapped onto mclass through SerializedName.
     * Changing the annotation value would leave this list unfilled.
     */
    @SerializedName("class")
    private List<UserSchoolBean> mclass;

    private List<UserSchoolBean> school;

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
