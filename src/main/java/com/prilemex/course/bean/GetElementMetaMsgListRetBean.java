/*
 * Carries a list of ElementMetaMsgBean in data on top of the shared response base; toString prints
 * the list, and through it each element's full field dump, but not the inherited fields.
 */
package com.prilemex.course.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

/**
 * 获取元素消息列表
 */
public class GetElementMetaMsgListRetBean extends AbstractBaseBean {

    private List<ElementMetaMsgBean> data;

    public List<ElementMetaMsgBean> getData() {
        return data;
    }

    public void setData(List<ElementMetaMsgBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetElementMetaMsgListRetBean{" +
                "data=" + data +
                '}';
    }
}
