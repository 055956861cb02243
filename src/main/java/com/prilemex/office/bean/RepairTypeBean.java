package com.prilemex.office.bean;

import com.ixmeno.attach.bean.UserInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * RepairTypeBean, as the server sends it (field names are the JSON keys).
 */
public class RepairTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private List<UserInfoBean> userInfoBeanList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserInfoBean> getUserInfoBeanList() {
        return userInfoBeanList;
    }

    public void setUserInfoBeanList(List<UserInfoBean> userInfoBeanList) {
        this.userInfoBeanList = userInfoBeanList;
    }
}
