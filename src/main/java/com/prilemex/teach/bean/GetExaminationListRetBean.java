package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetExaminationListRetBean
 */
public class GetExaminationListRetBean extends AbstractBaseBean {
    public List<TeachExamExaminationBean> data;

    public List<TeachExamExaminationBean> getData() {
        return data;
    }

    public void setData(List<TeachExamExaminationBean> data) {
        this.data = data;
    }
}
