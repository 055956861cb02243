/*
 * Holds a list of ClassInfoBean in data, on top of what AbstractBaseBean carries; data stays null
 * until it is assigned.
 */
package com.prilemex.office.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.ClassInfoBean;

import java.util.List;

public class OfficeClassListRetBean extends AbstractBaseBean {
    private List<ClassInfoBean> data;

    public List<ClassInfoBean> getData() {
        return data;
    }

    public void setData(List<ClassInfoBean> data) {
        this.data = data;
    }
}
