/*
 * Wraps a list of sub-tasks read from the response's data key; subTaskList stays null when that
 * key is missing, and the getter returns the list itself.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficeSubTaskList extends AbstractBaseBean {
    public List<OfficeSubTaskDetailBean> getSubTaskList() {
        return subTaskList;
    }

    public void setSubTaskList(List<OfficeSubTaskDetailBean> subTaskList) {
        this.subTaskList = subTaskList;
    }

    @SerializedName("data")
    private List<OfficeSubTaskDetailBean> subTaskList;

}
