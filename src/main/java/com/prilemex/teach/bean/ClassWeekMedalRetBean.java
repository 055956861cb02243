/*
 * Holds a list of ClassWeekMedalItemBean entries, null until set. Unlike ClassWeekMedalDateRetBean
 * it does not extend AbstractBaseBean, so it carries no code or message.
 */
package com.prilemex.teach.bean;

import java.util.List;

public class ClassWeekMedalRetBean {
    private List<ClassWeekMedalItemBean> data;

    public List<ClassWeekMedalItemBean> getData() {
        return data;
    }

    public void setData(List<ClassWeekMedalItemBean> data) {
        this.data = data;
    }
}
