/*
 * Groups a named task with a long week_status and a list of ClassWeekTaskArrangementItemBean
 * entries, and implements Serializable.
 */
package com.prilemex.teach.bean;

import java.io.Serializable;
import java.util.List;

public class ClassWeekTaskArrangementBean implements Serializable {

    /**
     * name : 值日生
     * week_status : 1
     */

    private String name;
    private long week_status;
    /**
     * item is null until set and does not appear in the sample above. getItem returns the stored
     * list itself, so edits made to it change this bean.
     */
    private List<ClassWeekTaskArrangementItemBean> item;

    public List<ClassWeekTaskArrangementItemBean> getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public long getWeek_status() {
        return week_status;
    }

    public void setItem(List<ClassWeekTaskArrangementItemBean> item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeek_status(long week_status) {
        this.week_status = week_status;
    }

}
