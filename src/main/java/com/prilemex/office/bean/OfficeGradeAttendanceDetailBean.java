/*
 * Holds an is_intime flag, a group_id and a list of OfficeClassAttendanceDetailBean. Gson reads
 * the JSON key class into classes, because class is a Java keyword.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficeGradeAttendanceDetailBean {

    public long is_intime;//是否不迟到，1:不迟到 0:迟到
    public long group_id;
    @SerializedName("class")
    public List<OfficeClassAttendanceDetailBean> classes;

    @Override
    public String toString() {
        return "OfficeGradeAttendanceDetailBean{" +
                "is_intime=" + is_intime +
                ", group_id=" + group_id +
                ", classes=" + classes +
                '}';
    }
}
