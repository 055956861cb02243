/*
 * Groups selected participants into three lists, each of SelectUsersWithTargetBean.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;
import com.ixmeno.attach.bean.SelectUsersWithTargetBean;

import java.util.List;

public class ParticipantDataBean {
    /**
     * The JSON key class is a Java keyword, so Gson maps it onto classX.
     */
    @SerializedName("class")
    public List<SelectUsersWithTargetBean> classX;
    public List<SelectUsersWithTargetBean> department;
    public List<SelectUsersWithTargetBean> group;

    @Override
    public String toString() {
        return "ParticipantDataBean{" +
                "classX=" + classX +
                ", department=" + department +
                ", group=" + group +
                '}';
    }
}
