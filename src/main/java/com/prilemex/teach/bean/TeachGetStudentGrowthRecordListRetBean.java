package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: TeachGetStudentGrowthRecordListRetBean
 */
public class TeachGetStudentGrowthRecordListRetBean extends AbstractBaseBean {
    public List<TeachStudentGrowthRecordListBean> data;

    public List<TeachStudentGrowthRecordListBean> getData() {
        return data;
    }

    public void setData(List<TeachStudentGrowthRecordListBean> data) {
        this.data = data;
    }
}
