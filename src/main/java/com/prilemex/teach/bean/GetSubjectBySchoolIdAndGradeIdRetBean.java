package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.SubjectBean;
import java.util.List;

/**
 * Response of the server: GetSubjectBySchoolIdAndGradeIdRetBean
 */
public class GetSubjectBySchoolIdAndGradeIdRetBean extends AbstractBaseBean {
    private List<SubjectBean> data;

    public List<SubjectBean> getData() {
        return data;
    }

    public void setData(List<SubjectBean> data) {
        this.data = data;
    }
}
