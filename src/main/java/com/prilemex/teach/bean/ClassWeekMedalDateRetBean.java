/*
 * Wraps a list of ClassWeekMedalDateBean records in a response type that extends AbstractBaseBean,
 * which supplies code and message.
 */
package com.prilemex.teach.bean;

import com.base.library.net.AbstractBaseBean;

import java.util.List;

public class ClassWeekMedalDateRetBean extends AbstractBaseBean {
    private List<ClassWeekMedalDateBean> data;

    public List<ClassWeekMedalDateBean> getData() {
        return data;
    }

    public void setData(List<ClassWeekMedalDateBean> data) {
        this.data = data;
    }

    /**
     * Prints data through each element's own toString, so the list shows full term details,
     * followed by the inherited code and message.
     */
    @Override
    public String toString() {
        return "ClassWeekMedalDateRetBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
