/*
 * Describes one titled group of CategoryBean items. The type is one of the numbered constants
 * below, which say what kind of category the items are.
 */
package com.ixmeno.attach.bean;

import java.util.List;

public class CategoryListBean {

    /**
     * The type codes run from 1 to 7. The int default 0 matches none of them, so an unset type
     * belongs to no category.
     */
    public static final int CATEGORY_TYPE_STAGE = 1; //学段
    public static final int CATEGORY_TYPE_GRADE = 2; //年级
    public static final int CATEGORY_TYPE_SUBJECT = 3; //科目
    public static final int CATEGORY_TYPE_TOPIC_TYPE = 4; //题目类型
    public static final int CATEGORY_TYPE_TOPIC_DIFFICULT = 5; //题目难度
    public static final int CATEGORY_TYPE_CLASS = 6; //班级
    public static final int CATEGORY_TYPE_GROUP = 7; //群组

    private String title;
    private int type;
    /**
     * May be null if never set. getItems returns this list itself, so changes to it go straight
     * into this bean.
     */
    private List<CategoryBean> items;

    public List<CategoryBean> getItems() {
        return items;
    }

    public void setItems(List<CategoryBean> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The items are printed through the list's own toString, which prints each CategoryBean in
     * turn.
     */
    @Override
    public String toString() {
        return "CategoryListBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
