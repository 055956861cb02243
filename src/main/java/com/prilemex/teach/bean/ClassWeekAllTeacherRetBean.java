package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;
import com.base.library.net.AbstractBaseBean;
import java.util.List;

/**
 * Response of the server: ClassWeekAllTeacherRetBean
 */
public class ClassWeekAllTeacherRetBean extends AbstractBaseBean {
    private List<UserInfoBean> data;

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }
}
