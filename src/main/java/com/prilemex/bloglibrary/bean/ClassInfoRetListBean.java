/*
 * Extends AbstractBaseBean with a list of ClassInfoBean entries in data, which stays null until
 * setData stores a list.
 */
package com.prilemex.bloglibrary.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class ClassInfoRetListBean extends AbstractBaseBean {
    private List<ClassInfoBean> data;

    public List<ClassInfoBean> getData() {
        return data;
    }

    public void setData(List<ClassInfoBean> data) {
        this.data = data;
    }
}
