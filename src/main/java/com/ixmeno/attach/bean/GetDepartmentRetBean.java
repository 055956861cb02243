/*
 * Wraps a list of SchoolDepartmentBean items. Its toString prints only that list, so the inherited
 * code and message fields do not appear in its output.
 */
package com.ixmeno.attach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetDepartmentRetBean extends AbstractBaseBean {

    private List<SchoolDepartmentBean> data ;

    public List<SchoolDepartmentBean> getData() {
        return data;
    }

    public void setData(List<SchoolDepartmentBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetDepartmentRetBean{" +
                "data=" + data +
                '}';
    }
}
