/*
 * Row of the course publish list that can stand for a catalog entry, an element, a resource or a
 * class group, chosen by the inherited viewType. The matching reference field carries that row's
 * data, and the others can stay null.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.BaseListViewItemBean;

public class TeachCoursePublishItemBean extends BaseListViewItemBean {

    public TeachCourseCatalogBean catalog;
    public TeachCourseElementBean element;
    public TeachCourseResourceBean resource;
    public BaseGroupInfoBean group;

    /**
     * isVisible and needHide are independent flags, and both are false by default.
     */
    public boolean isVisible;
    public boolean needHide;

    /**
     * These four types take the values 4 to 7, which TeachCourseCreateItemBean also uses for its
     * own rows, so they must be read together with this class.
     */
    public static final int VIEW_TYPE_CATALOG = 4;
    public static final int VIEW_TYPE_ELEMENT = 5;
    public static final int VIEW_TYPE_RESOURCE = 6;
    public static final int VIEW_TYPE_CLASS = 7;

    @Override
    public String toString() {
        return "TeachCoursePublishItemBean{" +
                "catalog=" + catalog +
                ", element=" + element +
                ", resource=" + resource +
                ", group=" + group +
                ", isVisible=" + isVisible +
                ", needHide=" + needHide +
                ", viewType=" + viewType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", enableSelect=" + enableSelect +
                ", isSelect=" + isSelect +
                '}';
    }
}
