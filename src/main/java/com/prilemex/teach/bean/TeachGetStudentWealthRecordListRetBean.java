package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: TeachGetStudentWealthRecordListRetBean
 */
public class TeachGetStudentWealthRecordListRetBean extends AbstractBaseBean {
    public List<TeachStudentWealthRecordListBean> data;

    public List<TeachStudentWealthRecordListBean> getData() {
        return data;
    }

    public void setData(List<TeachStudentWealthRecordListBean> data) {
        this.data = data;
    }
}
