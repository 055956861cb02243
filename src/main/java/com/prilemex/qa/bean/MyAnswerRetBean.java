/*
 * Wraps a list of MyAnswerInfoBean under data on top of AbstractBaseBean. data starts as null, so
 * check it before iterating. toString prints only data.
 */
package com.prilemex.qa.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class MyAnswerRetBean extends AbstractBaseBean {
    private List<MyAnswerInfoBean> data;

    public List<MyAnswerInfoBean> getData() {
        return data;
    }

    public void setData(List<MyAnswerInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyAnswerRetBean{" +
                "data=" + data +
                '}';
    }
}
