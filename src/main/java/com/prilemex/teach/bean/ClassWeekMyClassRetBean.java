/*
 * Wraps a list of ClassInfoBean entries in a response type that extends AbstractBaseBean, so it
 * also carries whatever that base defines. data is null until set.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;
import com.ixmeno.attach.bean.ClassInfoBean;

import java.util.List;

public class ClassWeekMyClassRetBean extends AbstractBaseBean {

    private List<ClassInfoBean> data;

    public List<ClassInfoBean> getData() {
        return data;
    }

    public void setData(List<ClassInfoBean> data) {
        this.data = data;
    }
}
