package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * WorkFlowByTypeBean, as the server sends it (field names are the JSON keys).
 */
public class WorkFlowByTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<UserInfoBean> data;
    private List<UserInfoBean> copy_users;

    public List<UserInfoBean> getData() {
        return data;
    }

    public void setData(List<UserInfoBean> data) {
        this.data = data;
    }

    public List<UserInfoBean> getCopy_users() {
        return copy_users;
    }

    public void setCopy_users(List<UserInfoBean> copy_users) {
        this.copy_users = copy_users;
    }
}
