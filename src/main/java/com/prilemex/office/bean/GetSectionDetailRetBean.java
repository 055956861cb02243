package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: GetSectionDetailRetBean
 */
public class GetSectionDetailRetBean extends AbstractBaseBean {
    private TaskSegmentDetailBean data;

    public TaskSegmentDetailBean getData() {
        return data;
    }

    public void setData(TaskSegmentDetailBean data) {
        this.data = data;
    }
}
