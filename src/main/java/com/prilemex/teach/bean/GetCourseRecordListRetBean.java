package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetCourseRecordListRetBean
 */
public class GetCourseRecordListRetBean extends AbstractBaseBean {
    public List<TeachMetaBean> data;

    public List<TeachMetaBean> getData() {
        return data;
    }

    public void setData(List<TeachMetaBean> data) {
        this.data = data;
    }
}
