/*
 * Wraps a list of TopInfoListBean under data on top of AbstractBaseBean; the getter returns the
 * stored list, null until set, and toString prints its elements through TopInfoListBean.toString.
 */
package com.prilemex.task.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class TopInfoRetBean extends AbstractBaseBean
{
    private List<TopInfoListBean> data;

    public List<TopInfoListBean> getData() {
        return data;
    }

    public void setData(List<TopInfoListBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TopInfoRetBean{" +
                "data=" + data +
                '}';
    }
}
