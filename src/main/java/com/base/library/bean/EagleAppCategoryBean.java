/*
 * Groups apps under one category: an id, a category id, their names and the list of EagleAppBean
 * entries. toString prints the list through List.toString, which calls each app's own toString, or
 * prints null when the list is unset.
 */
package com.base.library.bean;

import java.util.List;

/**
 * 分类中的AppBean
 */
public class EagleAppCategoryBean {
    public long id;
    public long category_id;
    public String name;
    public String category_name;
    public List<EagleAppBean> apps;

    @Override
    public String toString() {
        return "EagleAppCategoryBean{" +
                "id=" + id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", category_name='" + category_name + '\'' +
                ", apps=" + apps +
                '}';
    }
}
