/*
 * Response envelope whose JSON data array is mapped through @SerializedName onto segmentList as
 * TaskSegmentDetailBean items; it stays null when the key is missing.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分段列表bean
 */
public class OfficeTaskSegmentListBean extends AbstractBaseBean {
    @SerializedName(value = "data")
    private List<TaskSegmentDetailBean> segmentList;

    public List<TaskSegmentDetailBean> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<TaskSegmentDetailBean> segmentList) {
        this.segmentList = segmentList;
    }
}
