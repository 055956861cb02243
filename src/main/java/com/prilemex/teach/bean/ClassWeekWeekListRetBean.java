/*
 * Wraps one ClassWeekWeekListItemBean as data and, unlike its sibling result classes, extends no
 * base class.
 */
package com.prilemex.teach.bean;

/**
 * 班级活动周的周次列表对应Result结果类
 */
public class ClassWeekWeekListRetBean {
    private ClassWeekWeekListItemBean data;

    public ClassWeekWeekListItemBean getData() {
        return data;
    }

    public void setData(ClassWeekWeekListItemBean data) {
        this.data = data;
    }
}
