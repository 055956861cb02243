/*
 * Wraps a list of DepartmentUserListBean items behind a getter and setter, on top of what
 * AbstractBaseBean provides. It does not override toString.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetDepartmentUserListRetBean extends AbstractBaseBean {

    private List<DepartmentUserListBean> data;

    public List<DepartmentUserListBean> getData() {
        return data;
    }

    public void setData(List<DepartmentUserListBean> data) {
        this.data = data;
    }
}
