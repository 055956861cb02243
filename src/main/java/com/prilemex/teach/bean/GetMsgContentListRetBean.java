/*
 * Holds a list of TeachClassWeekMsgBean items behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetMsgContentListRetBean extends AbstractBaseBean {

    private List<TeachClassWeekMsgBean> data;

    public List<TeachClassWeekMsgBean> getData() {
        return data;
    }

    public void setData(List<TeachClassWeekMsgBean> data) {
        this.data = data;
    }

    /**
     * Shows only data, leaving the inherited code and message out of the text.
     */
    @Override
    public String toString() {
        return "GetMsgContentListRetBean{" +
                "data=" + data +
                '}';
    }
}
