/*
 * Holds a list of EagleClassBean items from the base library behind a getter and setter.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.EagleClassBean;
import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class GetRecordClassListRetBean extends AbstractBaseBean {

    private List<EagleClassBean> data;

    public List<EagleClassBean> getData() {
        return data;
    }

    public void setData(List<EagleClassBean> data) {
        this.data = data;
    }

    /**
     * Prints only data and leaves out the inherited code and message.
     */
    @Override
    public String toString() {
        return "GetRecordClassListRetBean{" +
                "data=" + data +
                '}';
    }
}
