/*
 * Pairs a name with a list of ClassWeekTaskArrangeRoleBean rows as one display object; because it
 * is Serializable, writing it out also serializes the list and every element in it.
 */
package com.prilemex.teach.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户端将数据整合处理以后的Bean类，经过处理后将显示需要的东西放为同一个对象以后用来显示
 */
public class ClassWeekTaskArrangementItemBean implements Serializable {
    private List<ClassWeekTaskArrangeRoleBean> item;
    private String name;

    public List<ClassWeekTaskArrangeRoleBean> getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public void setItem(List<ClassWeekTaskArrangeRoleBean> item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }
}
