package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

/**
 * Response of the server: ConsultTeacherInfoBean
 */
public class ConsultTeacherInfoBean extends AbstractBaseBean {
    private ConsultUserInfoListBean.DataBean data;

    public ConsultUserInfoListBean.DataBean getData() {
        return data;
    }

    public void setData(ConsultUserInfoListBean.DataBean data) {
        this.data = data;
    }
}
