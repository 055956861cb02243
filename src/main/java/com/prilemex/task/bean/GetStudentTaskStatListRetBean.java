package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: GetStudentTaskStatListRetBean
 */
public class GetStudentTaskStatListRetBean extends AbstractBaseBean {
    private List<StudentTaskStatListBean> data;

    public List<StudentTaskStatListBean> getData() {
        return data;
    }

    public void setData(List<StudentTaskStatListBean> data) {
        this.data = data;
    }
}
